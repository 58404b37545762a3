/*
 * Mutable row of a payment order list: id, type, status, approval status, amount, counterpart
 * names and creation time. Each field has a plain getter and setter, with no checks or derived
 * values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 付款单列表
 */
public class PaymentListEntity implements Serializable {
    private long id;
    /**
     * This is an int code whose meaning is not defined here; it defaults to 0.
     */
    private int type;
    private int status;
    /**
     * This is kept apart from status, so a row carries one code for its own state and another for
     * approval. Neither setter checks the value against the other.
     */
    private int approvalStatus;
    /**
     * The amount is stored as text exactly as set, so formatting and totals are left to the
     * caller.
     */
    private String amount;
    private String customerName;
    /**
     * This sits beside customerName as a separate field, and nothing in the class requires that
     * only one of the two be filled.
     */
    private String factoryName;
    /**
     * The creation time is a long with no unit stated here, and it is 0 until set.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
