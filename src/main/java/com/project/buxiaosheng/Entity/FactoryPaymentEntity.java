/*
 * Holds one payment document's detail: an id, several integer status and type codes, amount and
 * trim amount as strings, factory and customer names, a bank, two remarks, approver and operator
 * names, and two long times. Every field except id has a getter and setter; id has only a getter,
 * so its value cannot be assigned through this class's public methods and comes from whatever
 * writes the private field. The class implements Serializable and all fields are primitives or
 * strings.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 付款单详情
 */
public class FactoryPaymentEntity implements Serializable {
    private long id;
    private int type;
    /**
     * status, approvalStatus and refundType are separate int codes with no range check or relation
     * enforced between them; each reads 0 when unset.
     */
    private int status;
    private int approvalStatus;
    private int refundType;
    /**
     * amount and trimAmount are strings, so they keep whatever text they were given and must be
     * parsed before any sum.
     */
    private String amount;
    private String trimAmount;
    private String factoryName;
    private String customerName;
    private String bankName;
    private String remark;
    private String approvalRemark;
    private String approverName;
    private String operatorName;
    /**
     * createTime and tallyTime are set independently, and both read 0 if never set.
     */
    private long createTime;
    private long tallyTime;

    public long getId() {
        return id;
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

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrimAmount() {
        return trimAmount;
    }

    public void setTrimAmount(String trimAmount) {
        this.trimAmount = trimAmount;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTallyTime() {
        return tallyTime;
    }

    public void setTallyTime(long tallyTime) {
        this.tallyTime = tallyTime;
    }
}
