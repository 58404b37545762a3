/*
 * Read-only department row holding id, name and the systemItem flag; nothing here blocks editing,
 * so callers check systemItem themselves.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 部门，systemItem 为 1 的是系统部门，不可编辑
 */
public class DepartmentListEntity implements Serializable {

    private int id;
    private String name;
    private int systemItem;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSystemItem() {
        return systemItem;
    }
}
