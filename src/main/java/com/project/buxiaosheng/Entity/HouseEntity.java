/*
 * Holds one warehouse's id, name, status code, owning factory and shelf count; every value is
 * read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 仓库详情
 */
public class HouseEntity implements Serializable {

    private int id;
    private String name;
    private int status;
    /**
     * The factory id is a long while the warehouse id is an int.
     */
    private long factoryId;
    private String factoryName;
    /**
     * An int here, whereas HouseProductDetailEntity keeps its shelf number as a string.
     */
    private int shelvesNumber;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getShelvesNumber() {
        return shelvesNumber;
    }
}
