/*
 * Holds a warehouse's id and name for listing, both read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseListEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
