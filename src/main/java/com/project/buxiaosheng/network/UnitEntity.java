/*
 * Serializable unit with a long id, which reads as 0 when unset, and a name.
 */
package com.project.buxiaosheng.network;

import java.io.Serializable;

/**
 * 计量单位
 */
public class UnitEntity implements Serializable {
    private long id;
    public long getId() { return id; }

    private String name;
    public String getName() { return name; }
}
