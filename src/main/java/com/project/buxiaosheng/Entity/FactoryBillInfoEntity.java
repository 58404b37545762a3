/*
 * Holds a factory's name, an arrear amount and a repayment time as plain serializable fields, read
 * and written only through the paired getters and setters below.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工厂对账，工厂信息
 */
public class FactoryBillInfoEntity implements Serializable {
    private String factoryName;
    private String arrear;
    /**
     * Primitive long, so it reads 0 rather than null when no time was set.
     */
    private long repaymentTime;

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getArrear() {
        return arrear;
    }

    public void setArrear(String arrear) {
        this.arrear = arrear;
    }

    public long getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(long repaymentTime) {
        this.repaymentTime = repaymentTime;
    }
}
