/*
 * A read-only row for an approval list of orders. It holds order ids, several int status and type
 * codes, the deposit and number as text, and the initiator, order number and product names. There
 * are no setters, so values can only come from reflective population.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalNeedListEntity implements Serializable {
    private int orderId;
    private int electronicOrder;
    private int subType;
    /**
     * The deposit is text, so any arithmetic on it needs parsing first.
     */
    private String deposit;
    private int id;
    private int orderStatus;
    private int payStatus;
    private int orderType;
    /**
     * A raw long timestamp, whose unit this class does not fix.
     */
    private long createTime;
    private int depositStatus;
    private int handleStatus;
    private String initiatorName;
    private String number;
    private String orderNo;
    private String productName;

    public int getOrderId() {
        return orderId;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public int getSubType() {
        return subType;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public String getInitiatorName() {
        return initiatorName;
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
}
