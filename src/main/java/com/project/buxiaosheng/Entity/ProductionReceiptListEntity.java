/*
 * One row of a receipt and return list. It holds the row's id and a paId, a collectType code, the
 * order number, product, factory and warehouse names, counts and totals as text, a person's name
 * and the created date.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 收货退货列表项
 */
public class ProductionReceiptListEntity implements Serializable {
    private long id;
    public long getId() { return id; }

    private long paId;
    public long getPaId() { return paId; }

    /**
     * collectType is a raw int with no named values in this class, and an unset code reads 0.
     */
    private int collectType;
    public int getCollectType() { return collectType; }

    private String orderNo;
    public String getOrderNo() { return orderNo; }

    private String productName;
    public String getProductName() { return productName; }

    /**
     * productCount is a String here, unlike the int counts in the plan list entity, so it must be
     * parsed before arithmetic.
     */
    private String productCount;
    public String getProductCount() { return productCount; }

    private String factoryName;
    public String getFactoryName() { return factoryName; }

    private String houseName;
    public String getHouseName() { return houseName; }

    private String inNumber;
    public String getInNumber() { return inNumber; }

    private String inTotal;
    public String getInTotal() { return inTotal; }

    private String realName;
    public String getRealName() { return realName; }

    private String createdDate;
    public String getCreatedDate() { return createdDate; }
}
