/*
 * Read-only row for a procurement list: creation time, customer and factory names, product,
 * purchase type and two quantities. With only getters and no constructor, fields keep Java
 * defaults (0, null) unless filled reflectively, for example by deserialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProcurementListEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String factoryName;
    /**
     * houseNum and number are doubles, so a missing value reads 0.0, not null.
     */
    private double houseNum;
    private long id;
    private double number;
    private String productName;
    private int purchaseType;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public double getHouseNum() {
        return houseNum;
    }

    public long getId() {
        return id;
    }

    public double getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseType() {
        return purchaseType;
    }
}
