/*
 * Carries the item criteria of a search request: ids, a name, integer range filters for want and
 * need, a location, a post date range and a nested CategoryFilter. Every field is final and set
 * only by the constructor. ItemFilterBuilder creates it, and ItemWsPo serializes it inside a
 * SearchFilter as the JSON body of a search.
 */
package com.brinetia.wantneed.home.ws;

import com.brinetia.wantneed.core.ws.search.DateRangeFilter;
import com.brinetia.wantneed.core.ws.search.IntegerRangeFilter;

import java.util.List;

public final class ItemFilter {

    private final List<Long> ids;
    private final String name;
    private final IntegerRangeFilter want;
    private final IntegerRangeFilter need;
    private final String location;
    private final DateRangeFilter postDate;
    private final CategoryFilter category;

    /**
     * No argument is checked or copied, so nulls and the caller's list are stored as they are, and
     * the getters hand back the same references.
     */
    public ItemFilter(List<Long> ids,
                      String name,
                      IntegerRangeFilter want,
                      IntegerRangeFilter need,
                      String location,
                      DateRangeFilter postDate,
                      CategoryFilter category) {
        this.ids = ids;
        this.name = name;
        this.want = want;
        this.need = need;
        this.location = location;
        this.postDate = postDate;
        this.category = category;
    }

    public List<Long> getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public IntegerRangeFilter getWant() {
        return want;
    }

    public IntegerRangeFilter getNeed() {
        return need;
    }

    public String getLocation() {
        return location;
    }

    public DateRangeFilter getPostDate() {
        return postDate;
    }

    public CategoryFilter getCategory() {
        return category;
    }

}
