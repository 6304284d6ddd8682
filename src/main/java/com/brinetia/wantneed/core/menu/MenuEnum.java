/*
 * Fixed set of top-level drawer destinations. Each has an id, title, optional description, icon
 * and background resources, an optional parent and a section. NavigationMenu forwards the id,
 * title, description and background of a constant. MenuItemOnClick switches on the constant to
 * pick the fragment.
 */
package com.brinetia.wantneed.core.menu;

import com.brinetia.wantneed.R;

public enum MenuEnum {
    /**
     * Ids 0 to 2 become the adapter's row ids. A null description hides the description line. No
     * constant has a parent, or a section other than NONE.
     */
    ITEM_LIST(0L, "View Items", null, R.drawable.ic_view_item, R.drawable.navigation_menu_item_background, null, MenuEnumHeader.NONE),
    POST_ITEM(1L, "Post Item", null, R.drawable.ic_post_item, R.drawable.navigation_menu_item_background, null, MenuEnumHeader.NONE),
    ABOUT(2L, "About", null, R.drawable.ic_about, R.drawable.navigation_menu_item_background, null, MenuEnumHeader.NONE);

    private final Long id;
    private final String header;
    private final String description;
    private final Integer imageId;
    private final Integer bgId;
    private final MenuEnum parent;
    private final MenuEnumHeader menuEnumHeader;

    /**
     * NavigationMenu shows the icon given to its own constructor, which MenuRetrievalService takes
     * from here.
     */
    MenuEnum(Long id, final String header, final String description, final Integer navIconId, final Integer navBgId, final MenuEnum parent, final MenuEnumHeader menuEnumHeader) {
        this.id = id;
        this.header = header;
        this.description = description;
        this.imageId = navIconId;
        this.bgId = navBgId;
        this.parent = parent;
        this.menuEnumHeader = menuEnumHeader;
    }

    public Long id() {
        return id;
    }

    public String header() {
        return header;
    }

    public String description() {
        return description;
    }

    public Integer imageId() {
        return imageId;
    }

    public MenuEnum parent() {
        return parent;
    }

    public MenuEnumHeader menuEnumHeader() {
        return menuEnumHeader;
    }

    public Integer bgId() {
        return bgId;
    }
}
