/*
 * Product lookup row with a name, an int id and a unitName, each read through a getter; no setters
 * exist.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class QueryProductEntity implements Serializable {
    private String name;
    private int id;
    private String unitName;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }
}
