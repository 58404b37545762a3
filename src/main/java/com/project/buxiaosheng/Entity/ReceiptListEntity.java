/*
 * Mutable row holding id, type, status, approvalStatus, name, amount and createTime, each with a
 * plain getter and setter that do no checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收款单列表
 */
public class ReceiptListEntity implements Serializable {
    private long id;
    /**
     * type, status and approvalStatus are int codes whose meanings this class doesn't define; each
     * is 0 until set.
     */
    private int type;
    private int status;
    private int approvalStatus;
    private String name;
    /**
     * amount is a double, so sums of amounts carry binary rounding: for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    /**
     * createTime is a raw long rather than a date type, so any conversion or formatting happens
     * outside this class.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
