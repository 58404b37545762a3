/*
 * Holds one customer-order approval record as a plain serializable bean. Ids and the creation time
 * are long, money and quantities are text, and status and type codes are int. Values go in through
 * setters and come back unchanged through getters, with nothing validated or derived.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalCustomerOrderEntity implements Serializable {

    /**
     * A long timestamp; its unit and time zone are not fixed by this class.
     */
    private long createTime;
    /**
     * deposit, number and total stay text so each figure is kept exactly as given; parse them
     * before summing.
     */
    private String deposit;
    /**
     * handleStatus, orderType, subType and type are int codes with no named constants here, and
     * all read 0 when unset.
     */
    private int handleStatus;
    private long id;
    private String initiatorName;
    private String number;
    /**
     * orderDetailId and orderId are independent longs; nothing here checks that the detail belongs
     * to the order.
     */
    private long orderDetailId;
    private long orderId;
    private String orderNo;
    private int orderType;
    private String productName;
    private int subType;
    private String total;
    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public long getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getNumber() {
        return number;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getProductName() {
        return productName;
    }

    public int getSubType() {
        return subType;
    }

    public String getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }
}
