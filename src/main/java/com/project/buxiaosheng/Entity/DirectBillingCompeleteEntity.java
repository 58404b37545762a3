/*
 * Read-only summary of a completed direct-billing order: id, order number, customer, drawer,
 * product, quantity, price, creation time, status and print count. Quantity and price are strings,
 * while status and print count are ints.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectBillingCompeleteEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String drawerName;
    private long id;
    private String newType;
    private String number;
    private String orderNo;
    /**
     * orderStatus is a plain int code with no named constants in this class.
     */
    private int orderStatus;
    private String price;
    /**
     * printSaleCount reads 0 when absent.
     */
    private int printSaleCount;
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

    public long getId() {
        return id;
    }

    public String getNewType() {
        return newType;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPrice() {
        return price;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public String getProductName() {
        return productName;
    }
}
