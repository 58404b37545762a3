/*
 * A row for a list of bank-to-bank transfers with getters and setters. It holds the id, the amount
 * as text, a raw long creation time and the destination and source bank names.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 银行互转列表
 */
public class BankConvertListEntity implements Serializable {
    /**
     * The id is a long, so it keeps values beyond the int range that other entities' int ids
     * cannot hold.
     */
    private long id;
    private String amount;
    private long createTime;
    private String intoBankName;
    private String outBankName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIntoBankName() {
        return intoBankName;
    }

    public void setIntoBankName(String intoBankName) {
        this.intoBankName = intoBankName;
    }

    public String getOutBankName() {
        return outBankName;
    }

    public void setOutBankName(String outBankName) {
        this.outBankName = outBankName;
    }
}
