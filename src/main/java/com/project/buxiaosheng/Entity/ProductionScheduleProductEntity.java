/*
 * Pairs a product name with a long productId, both exposed through getters only; an unset id reads
 * 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionScheduleProductEntity implements Serializable {
    private String productName;
    private long productId;

    public String getProductName() {
        return productName;
    }

    public long getProductId() {
        return productId;
    }
}
