/*
 * Holds one expense record with order number, cost subject, amount, bank, remarks, approver and
 * operator names, images, two status ints and two timestamps, all behind plain read and write
 * accessors with no logic. It has every field of ExpendListEntity under the same names and types,
 * plus fields only the detail needs. The two classes share no code, so a change to a common field
 * has to be made in both.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支出详情
 */
public class ExpendDetailEntity implements Serializable {
    private long id;
    private String orderNo;
    private String costsubjectName;
    /**
     * The amount is text, so it keeps whatever formatting it was given, and any sum needs parsing
     * elsewhere.
     */
    private String amount;
    private String bankName;
    private String remark;
    /**
     * remark and approvalRemark are separate fields, as are approverName and operatorName; setting
     * one leaves the other unchanged.
     */
    private String approvalRemark;
    private String approverName;
    private String operatorName;
    private String imgs;
    /**
     * status and approvalStatus are independent ints; no accessor ties one to the other or limits
     * their range.
     */
    private int status;
    private int approvalStatus;
    /**
     * tallyTime and createTime are longs stored as given; nothing here converts or compares them.
     */
    private long tallyTime;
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

    public String getCostsubjectName() {
        return costsubjectName;
    }

    public void setCostsubjectName(String costsubjectName) {
        this.costsubjectName = costsubjectName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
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

    public long getTallyTime() {
        return tallyTime;
    }

    public void setTallyTime(long tallyTime) {
        this.tallyTime = tallyTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
