/*
 * Builds an ItemFilter step by step: name stores a value and returns this so calls can be chained,
 * and build passes all seven fields to the ItemFilter constructor, leaving any field that was not
 * set null.
 */
package com.brinetia.wantneed.home.ws;

import com.brinetia.wantneed.core.ws.search.DateRangeFilter;
import com.brinetia.wantneed.core.ws.search.IntegerRangeFilter;

import java.util.List;

public final class ItemFilterBuilder {

    private List<Long> ids;
    private String name;
    private IntegerRangeFilter want;
    private IntegerRangeFilter need;
    private String location;
    private DateRangeFilter postDate;
    private CategoryFilter category;

    public ItemFilterBuilder() {
    }

    public ItemFilterBuilder name(String name){
        this.name = name;
        return this;
    }

    /**
     * Each call makes a new ItemFilter, so one builder can produce several filters.
     */
    public ItemFilter build() {
        ItemFilter itemFilter = new ItemFilter(
                ids,
                name,
                want,
                need,
                location,
                postDate,
                category
        );
        return itemFilter;
    }

}
