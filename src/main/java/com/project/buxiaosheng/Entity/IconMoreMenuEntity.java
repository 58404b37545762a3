/*
 * Pairs an integer icon with a title for a menu item, both read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class IconMoreMenuEntity implements Serializable {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
