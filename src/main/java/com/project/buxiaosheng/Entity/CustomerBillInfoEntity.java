/*
 * Holds the header of one customer's bill: name, arrear as text and a repayment time as a long. No
 * unit or range is checked for the time, and it reads 0 when never set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户对账，客户信息
 */
public class CustomerBillInfoEntity implements Serializable {
    private String customerName;
    private String arrear;
    private long repaymentTime;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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
