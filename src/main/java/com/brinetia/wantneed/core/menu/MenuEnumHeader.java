/*
 * Drawer section labels with ids. NONE stands for no section, with a null id and an empty label.
 */
package com.brinetia.wantneed.core.menu;

public enum MenuEnumHeader {
    NONE(null, ""),
    NAVIGATION(9001L, "MENU"),
    CATEGORIES(9002L, "CATEGORIES");

    private final Long id;
    private final String header;

    MenuEnumHeader(final Long id, final String header) {
        this.id = id;
        this.header = header;
    }

    public String header() {
        return header;
    }

    public Long id() {
        return id;
    }
}
