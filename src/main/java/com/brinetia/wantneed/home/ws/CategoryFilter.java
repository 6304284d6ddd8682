/*
 * Holds a category criterion for an item search: ids, name and description are fixed at
 * construction, and the list is kept as passed, not copied.
 */
package com.brinetia.wantneed.home.ws;

import java.util.List;

public class CategoryFilter {

    private final List<Long> ids;
    private final String name;
    private final String description;

    public CategoryFilter(List<Long> ids, String name, String description) {
        this.ids = ids;
        this.name = name;
        this.description = description;
    }

    public List<Long> getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
