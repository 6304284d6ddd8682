/*
 * Section heading row in the drawer list. The adapter renders it with view type 1, reads only
 * getNavHeader and marks it disabled. The description and icon stored here are therefore not shown
 * by that adapter. The background is always null.
 */
package com.brinetia.wantneed.core.menu;

public class NavigableHeader implements Navigable {

    private final Long id;
    private final String name;
    private final String description;
    private final Integer iconResourceId;

    public NavigableHeader(final Long id,
                           final String name,
                           final String description,
                           final Integer iconResourceId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconResourceId = iconResourceId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getNavHeader() {
        return name;
    }

    @Override
    public String getNavDescription() {
        return description;
    }

    @Override
    public Integer getNavIconId() {
        return iconResourceId;
    }

    @Override
    public Integer getBgId() {
        return null;
    }
}
