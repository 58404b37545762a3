/*
 * Serializable record for one row of a factory bill list: several ids, an order number, integer
 * type codes, money values kept as strings, a bank name and a numeric creation time. Each field is
 * reached only through its own getter and setter, with no checks or conversion in between.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工厂对账单列表
 */
public class FactoryBillListEntity implements Serializable {
    /**
     * The three id fields are primitive longs, so an id that was never set reads as 0 and cannot
     * be told apart from a real id of 0.
     */
    private long id;
    private long paId;
    private long collectId;
    private int collectType;
    private String orderNo;
    private int type;
    /**
     * Amounts are stored as text exactly as given, so any arithmetic needs the caller to parse
     * them first, and an unset value is null.
     */
    private String amount;
    private String alreadyAmount;
    private String trimPrice;
    private String bankName;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPaId() {
        return paId;
    }

    public void setPaId(long paId) {
        this.paId = paId;
    }

    public long getCollectId() {
        return collectId;
    }

    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAlreadyAmount() {
        return alreadyAmount;
    }

    public void setAlreadyAmount(String alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
