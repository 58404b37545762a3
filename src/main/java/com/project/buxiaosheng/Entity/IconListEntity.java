package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 工序图标：名称和本地图标资源
 */
public class IconListEntity implements Serializable {
    private String name;
    public String getName() { return name; }

    private int icon;
    public int getIcon() { return icon; }
}
