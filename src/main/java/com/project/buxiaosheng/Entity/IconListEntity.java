/*
 * Pairs an integer icon resource with a display name. The values are fixed by the constructor and
 * have no setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 工序图标：名称和本地图标资源
 */
public class IconListEntity implements Serializable {
    private int icon;
    public int getIcon() { return icon; }

    private String name;
    public String getName() { return name; }

    /**
     * The only constructor, so every instance must be given both an icon and a name.
     */
    public IconListEntity(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
