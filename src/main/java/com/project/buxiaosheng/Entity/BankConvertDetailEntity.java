/*
 * The detail of one transfer between two bank accounts, held as the amount, the destination and
 * source bank names, a remark and two times. Every field has a getter and a setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 银行互转详情
 */
public class BankConvertDetailEntity implements Serializable {
    private String amount;
    /**
     * createTime is a raw long while tallyTime is text, so the two times are stored in different
     * forms and are not converted here.
     */
    private long createTime;
    private String intoBankName;
    private String outBankName;
    /**
     * The remark may be null if it was never set.
     */
    private String remark;
    private String tallyTime;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTallyTime() {
        return tallyTime;
    }

    public void setTallyTime(String tallyTime) {
        this.tallyTime = tallyTime;
    }
}
