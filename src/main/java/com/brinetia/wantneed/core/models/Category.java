/*
 * Holds one category's id, name and description in final fields that only the constructor sets and
 * only the getters read; toString prints all three, with the name and description in single
 * quotes.
 */
package com.brinetia.wantneed.core.models;

/**
 * Immutable category of an item. Item rows keep only the id; CategorySqliteCrud holds the rest.
 */
public final class Category {

    /**
     * CategorySelectionFragment marks the current category by calling equals on this id of each
     * listed category.
     */
    private final Long id;
    private final String name;
    private final String description;

    public Category(Long id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
