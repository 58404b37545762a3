/*
 * Read-only row for a factory refund list: a creation time, drawerName, factory and product names,
 * an order number, a number and a receivable price as strings, and an int status. It has getters
 * only and no constructor of its own, so instances start with nulls and zeros until their fields
 * are written directly.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryRefundListEntity implements Serializable {
    private long createTime;
    private String drawerName;
    private String factoryName;
    private String number;
    private String orderNo;
    private String productName;
    private String receivablePrice;
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public int getStatus() {
        return status;
    }
}
