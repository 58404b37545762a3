/*
 * Row for a stored-order list. It holds an id, order number and order status, customer, drawer and
 * product names, number, needed total, price, and a creation time as a long. Every field is read
 * through getters, and only the select flag can be changed afterwards.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyStorageListEntity implements Serializable {
    private String drawerName;
    private String needTotal;
    private String number;
    /**
     * Starts false and is the only field with a setter, so selection can change while the rest of
     * the row stays as loaded.
     */
    private boolean select;
    private long createTime;
    private String customerName;
    private String productName;
    private int id;
    private String orderNo;
    /**
     * The orderStatus is a plain int whose values are not defined in this class.
     */
    private int orderStatus;
    private String price;

    public String getDrawerName() {
        return drawerName;
    }

    public String getNeedTotal() {
        return needTotal;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductName() {
        return productName;
    }

    public int getId() {
        return id;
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
}
