/*
 * Pairs a factory id with its name; both are read-only, and the id reads 0 when absent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 返工加工厂
 */
public class ReworkFactoryEntity implements Serializable {
    private long factoryId;
    public long getFactoryId() { return factoryId; }

    private String factoryName;
    public String getFactoryName() { return factoryName; }
}
