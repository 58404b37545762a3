/*
 * Mutable record holding an id, order number, the customer, drawer, warehouse and bank names, a
 * refund amount, two remarks, images and a long createTime. Each field has a matching getter and
 * setter with no checks, so any value, null included, is stored and returned exactly as given.
 * Unset fields read as 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户退单详情
 */
public class RefundyInfoEntity implements Serializable {
    private long id;
    private String orderNo;
    private String customerName;
    private String drawerName;
    private String houseName;
    /**
     * refundAmount is text; nothing here parses it or checks its range, so an empty or non-numeric
     * string is returned as stored.
     */
    private String refundAmount;
    private String bankName;
    private String remark;
    /**
     * approvalRemark is a field separate from remark; setting one never touches the other.
     */
    private String approvalRemark;
    /**
     * imgs is one String rather than a list, so splitting it into separate images is left to the
     * caller.
     */
    private String imgs;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
