/*
 * Carries a financing approval's detail as eight strings: order number, factory name, amount, bank
 * name, makingName, accounts date, remark and approval remark. Each has a plain getter and setter,
 * so the class stores and returns whatever text it is given, including null, with no parsing or
 * checks.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 筹资审批详情
 */
public class FinancingDetailEntity implements Serializable {
    private String orderNo;
    private String factoryName;
    /**
     * The amount is text, so both "1,000" and "1000" are accepted as they are; a caller needing a
     * number must parse it and handle text that does not parse.
     */
    private String amount;
    private String bankName;
    private String makingName;
    /**
     * accountsDate is a free string whose format is fixed by whoever sets it.
     */
    private String accountsDate;
    private String remark;
    private String approvalRemark;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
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

    public String getMakingName() {
        return makingName;
    }

    public void setMakingName(String makingName) {
        this.makingName = makingName;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public void setAccountsDate(String accountsDate) {
        this.accountsDate = accountsDate;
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
}
