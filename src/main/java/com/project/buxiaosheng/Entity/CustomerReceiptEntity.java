/*
 * One customer receipt: amounts, bank, remarks, image string and two timestamps, each with a
 * getter and setter. Amounts are text, and no relation between amount and tirmAmount is computed
 * here.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户收款详情
 */
public class CustomerReceiptEntity implements Serializable {
    private String customerName;
    private String amount;
    private String tirmAmount;
    private String bankName;
    private String remark;
    /**
     * approvalRemark sits beside remark as a separate field; neither setter trims or validates its
     * input.
     */
    private String approvalRemark;
    /**
     * imgs is one String with no parsing here.
     */
    private String imgs;
    /**
     * createTime and tallyTime are separate longs that read 0 when unset and are not compared or
     * ordered in this class.
     */
    private long createTime;
    private long tallyTime;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTirmAmount() {
        return tirmAmount;
    }

    public void setTirmAmount(String tirmAmount) {
        this.tirmAmount = tirmAmount;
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

    public long getTallyTime() {
        return tallyTime;
    }

    public void setTallyTime(long tallyTime) {
        this.tallyTime = tallyTime;
    }
}
