/*
 * Drawer row for one category, holding its id, display name and a counter. Description, icon and
 * background are always null. NavigableComponentAdapter gives it view type 2 and shows its name
 * and counter.
 */
package com.brinetia.wantneed.core.menu;

public class CategoryNavigable implements Navigable {

    private final Long id;
    private final String categoryName;
    private final Integer counter;

    public CategoryNavigable(final Long id,
                              final String categoryName,
                              final Integer counter) {
        this.id = id;
        this.categoryName = categoryName;
        this.counter = counter;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getNavHeader() {
        return categoryName;
    }

    @Override
    public String getNavDescription() {
        return null;
    }

    @Override
    public Integer getNavIconId() {
        return null;
    }

    @Override
    public Integer getBgId() {
        return null;
    }

    /**
     * Every category row belongs to the CATEGORIES section, whatever its id.
     */
    public MenuEnumHeader getHeader() {
        return MenuEnumHeader.CATEGORIES;
    }

    public Integer getCounter() {
        return counter;
    }
}
