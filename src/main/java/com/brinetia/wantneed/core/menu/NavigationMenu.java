/*
 * Drawer entry wrapping a MenuEnum. The id, title, description and background all come from the
 * constant. The adapter renders it as view type 0 and tags its row with it, so MenuItemOnClick can
 * call getMenuEnum to choose the fragment to show.
 */
package com.brinetia.wantneed.core.menu;

public class NavigationMenu implements Navigable {

    private final Integer imageResourceId;
    private final String tooltip;
    private final MenuEnum menuEnum;

    public NavigationMenu(final Integer imageResourceId,
                          final String tooltip,
                          final MenuEnum menuEnum) {
        this.imageResourceId = imageResourceId;
        this.tooltip = tooltip;
        this.menuEnum = menuEnum;
    }

    @Override
    public Long getId() {
        return menuEnum.id();
    }

    @Override
    public String getNavHeader() {
        return menuEnum.header();
    }

    @Override
    public String getNavDescription() {
        return menuEnum.description();
    }

    @Override
    public Integer getNavIconId() {
        return imageResourceId;
    }

    @Override
    public Integer getBgId() {
        return menuEnum.bgId();
    }

    public MenuEnum getMenuEnum() {
        return menuEnum;
    }
}
