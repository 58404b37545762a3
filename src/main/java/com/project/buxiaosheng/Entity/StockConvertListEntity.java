/*
 * Summarizes one conversion record for a list: order number, product name, out and into warehouse
 * names, operator and a long createTime. Every field is read-only, and getters return null or 0
 * when the field was never filled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StockConvertListEntity implements Serializable {
    private long createTime;
    private String intoHouseName;
    private String operator;
    private String orderNo;
    private String outHouseName;
    private String productName;

    public long getCreateTime() {
        return createTime;
    }

    public String getIntoHouseName() {
        return intoHouseName;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOutHouseName() {
        return outHouseName;
    }

    public String getProductName() {
        return productName;
    }
}
