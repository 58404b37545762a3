/*
 * Row for an order, with a mutable select flag and read-only String fields for customer, deposit,
 * product, created_date, counts and number. select starts false and changes only through
 * setSelect.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 未关联的订单
 */
public class UnrelateOrderEntity implements Serializable {
    private boolean select;
    private String customerName;
    private String deposit;
    private String productName;
    private String created_date;
    /**
     * proCount and colorCount are Strings, not ints, so totalling or comparing them needs parsing.
     */
    private String proCount;
    private String colorCount;
    private String number;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getProductName() {
        return productName;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getProCount() {
        return proCount;
    }

    public String getColorCount() {
        return colorCount;
    }

    public String getNumber() {
        return number;
    }
}
