/*
 * Read-only row for a delivered order: its int id, order number, customer, drawer and product
 * names, number, price, and a creation time stored as a long.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyDeliveredEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String drawerName;
    private int id;
    private String number;
    private String orderNo;
    /**
     * Price and number are Strings, so any sum or comparison needs parsing first.
     */
    private String price;
    private String productName;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }
}
