package com.brinetia.wantneed.core.menu;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds the rows of the navigation drawer.
 */
public class MenuRetrievalService {

    /**
     * One NavigationMenu per MenuEnum, in declaration order, each with the enum's icon.
     */
    public List<Navigable> getRootMenu() {
        List<Navigable> rootMenu = new LinkedList<>();
        for (MenuEnum menuEnum : MenuEnum.values()) {
            rootMenu.add(new NavigationMenu(menuEnum.imageId(), menuEnum.description(), menuEnum));
        }
        return rootMenu;
    }
}
