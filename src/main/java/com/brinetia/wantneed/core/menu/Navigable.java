/*
 * Read-only data the drawer adapter needs to render any row.
 */
package com.brinetia.wantneed.core.menu;

public interface Navigable {
    Long getId();
    String getNavHeader();
    String getNavDescription();
    Integer getNavIconId();
    Integer getBgId();
}
