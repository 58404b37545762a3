/*
 * Read-only refund header holding customer, warehouse and bank ids with their names, a date, a
 * remark, a singleType code and several amounts. There are no setters or constructor, so values
 * arrive only through deserialization or reflection, and absent ones read as 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundDetailEntity implements Serializable {
    /**
     * accountsDate is plain text, not a date type, so nothing here parses it or checks its format.
     */
    private String accountsDate;
    /**
     * amount and the other money fields below (copewithPrice, deposit, realpayPrice, trimPrice)
     * are strings that callers must parse before any arithmetic; no check ties them to each other.
     */
    private String amount;
    private int bankId;
    private String bankName;
    private String copewithPrice;
    private long customerId;
    private String customerMobile;
    private String customerName;
    private String deposit;
    private int houseId;
    private String houseName;
    private String realpayPrice;
    private String remark;
    private int singleType;
    private String trimPrice;

    public String getAccountsDate() {
        return accountsDate;
    }

    public String getAmount() {
        return amount;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public String getRemark() {
        return remark;
    }

    public int getSingleType() {
        return singleType;
    }

    public String getTrimPrice() {
        return trimPrice;
    }
}
