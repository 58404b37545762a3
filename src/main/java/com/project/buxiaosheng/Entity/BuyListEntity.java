/*
 * A read-only row for purchase lists. It combines int ids and several int type and status codes
 * with a long buyId, a raw long creation time, and text for the house number, initiator, order
 * number, product name and receivable amount.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BuyListEntity implements Serializable {
    private int collectType;
    private int id;
    private int orderId;
    /**
     * buyId is a long while the other ids are int, so it alone can hold values beyond the int
     * range.
     */
    private long buyId;
    private int storageType;
    private int type;
    private int handleStatus;
    private long createTime;
    private String houseNum;
    private String initiatorName;
    private String orderNo;
    private String productName;
    private int purchaseStatus;
    /**
     * The receivable amount is text and needs parsing before any arithmetic.
     */
    private String receivableAmount;

    public int getCollectType() {
        return collectType;
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public long getBuyId() {
        return buyId;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getType() {
        return type;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }
}
