/*
 * Colour entry with a name, an id and an alias; name and alias can be changed through setters,
 * while id is read-only and stays 0 unless filled reflectively.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductColorListEntity implements Serializable {
    private String name;
    private int id;
    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
