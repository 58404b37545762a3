/*
 * Holds one row of an expense list with id, cost subject, bank, amount, tally time and two status
 * ints, using plain accessors and no logic. Each field matches the same-named field of
 * ExpendDetailEntity in name and type, so a row's values can be copied across field by field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支出列表
 */
public class ExpendListEntity implements Serializable {
    private long id;
    private String costsubjectName;
    private String bankName;
    /**
     * The amount is text, and status and approvalStatus are separate ints, as in the detail class.
     */
    private String amount;
    private long tallyTime;
    private int status;
    private int approvalStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCostsubjectName() {
        return costsubjectName;
    }

    public void setCostsubjectName(String costsubjectName) {
        this.costsubjectName = costsubjectName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getTallyTime() {
        return tallyTime;
    }

    public void setTallyTime(long tallyTime) {
        this.tallyTime = tallyTime;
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
}
