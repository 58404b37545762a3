/*
 * Holds one factory-return approval record as a plain serializable bean. Names, numbers and the
 * receivable price are text, ids and the creation time are long, and status codes are int. It only
 * stores and returns values and does no checking.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalFactoryReturnEntity implements Serializable {

    private long createTime;
    private String factoryName;
    private int handleStatus;
    private long id;
    private String initiatorName;
    private String orderNo;
    /**
     * outNumber and receivablePrice are text amounts, so they must be parsed before use in
     * arithmetic.
     */
    private String outNumber;
    private String productName;
    private String receivablePrice;
    /**
     * Id of the linked refund order, stored as given under this spelling, which the getter and
     * setter names follow.
     */
    private long refundyOrderId;
    /**
     * status and handleStatus are two separate int codes, and nothing here keeps them consistent.
     */
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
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

    public String getOrderNo() {
        return orderNo;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public long getRefundyOrderId() {
        return refundyOrderId;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public void setRefundyOrderId(long refundyOrderId) {
        this.refundyOrderId = refundyOrderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
