/*
 * Pairs a batch number string with an int id. Both are exposed through getters only and default to
 * null and 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionScheduleBatchEntity implements Serializable {
    private String batchNumber;
    private int id;

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getId() {
        return id;
    }
}
