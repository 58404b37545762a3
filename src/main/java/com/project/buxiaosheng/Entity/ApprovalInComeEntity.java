/*
 * Holds one income approval record as a plain serializable bean. The amount is text, ids and the
 * creation time are long, and type and status codes are int. It only stores and returns values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalInComeEntity implements Serializable {

    /**
     * Text amount, so the figure is kept exactly as given; parse it before summing.
     */
    private String amount;
    private String bankName;
    private long createTime;
    private int handleStatus;
    private long id;
    /**
     * incomeId is a second long id kept beside id; the two are never compared or linked here.
     */
    private long incomeId;
    private String initiatorName;
    private String name;
    /**
     * receiptStatus, handleStatus and type are int codes with no constants here, and each reads 0
     * when unset.
     */
    private int receiptStatus;
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public long getId() {
        return id;
    }

    public long getIncomeId() {
        return incomeId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getName() {
        return name;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncomeId(long incomeId) {
        this.incomeId = incomeId;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public void setType(int type) {
        this.type = type;
    }
}
