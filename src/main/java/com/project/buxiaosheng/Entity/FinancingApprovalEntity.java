/*
 * Read-only record of one financing approval entry: several int ids and type codes, amount and
 * trim amount strings, an accounts date string, factory name, makingName, an order number and an
 * int status. With getters only and no constructor, every field starts as 0 or null and takes
 * values only from code that writes the private fields directly, such as deserialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FinancingApprovalEntity implements Serializable {
    private int financingId;
    private String amount;
    private int approvalId;
    private int id;
    private int operatorId;
    private int secondType;
    private String trimAmount;
    private int type;
    private String accountsDate;
    private String factoryName;
    private String makingName;
    private String orderNo;
    private int status;

    public int getFinancingId() {
        return financingId;
    }

    public String getAmount() {
        return amount;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public int getId() {
        return id;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public int getSecondType() {
        return secondType;
    }

    public String getTrimAmount() {
        return trimAmount;
    }

    public int getType() {
        return type;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getMakingName() {
        return makingName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }
}
