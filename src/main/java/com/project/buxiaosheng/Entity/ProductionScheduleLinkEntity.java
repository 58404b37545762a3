/*
 * Pairs a link name with an int id. Both are exposed through getters only and default to null and
 * 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionScheduleLinkEntity implements Serializable {
    private String linkName;
    private int id;

    public String getLinkName() {
        return linkName;
    }

    public int getId() {
        return id;
    }
}
