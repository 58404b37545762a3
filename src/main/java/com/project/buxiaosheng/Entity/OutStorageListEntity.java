/*
 * Read-only row of an outbound record list: id, drawer, customer, product, a number string, a
 * purchase status code and a creation time. Getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OutStorageListEntity implements Serializable {
    private String drawerName;
    private long id;
    /**
     * This is an int status code whose values are not defined in this class; it is 0 when absent.
     */
    private int buyStatus;
    /**
     * The creation time is a long with no unit stated here, and it reads 0 when the field was
     * never filled.
     */
    private long createTime;
    private String customerName;
    private String number;
    private String productName;

    public String getDrawerName() {
        return drawerName;
    }

    public long getId() {
        return id;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }
}
