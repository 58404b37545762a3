/*
 * A colour option: its name, an int id and a separate long productColorId. The class does not tie
 * the two ids together.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionScheduleColorEntity implements Serializable {
    private String productColorName;
    private int id;
    private long productColorId;

    public String getProductColorName() {
        return productColorName;
    }

    public int getId() {
        return id;
    }

    public long getProductColorId() {
        return productColorId;
    }
}
