/*
 * Read-only row for a direct-storage purchase: buy id, order number, product, house name and
 * count, initiator, creation time, and int codes for purchase type and status.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectStorageEntity implements Serializable {
    private int buyId;
    private long createTime;
    private String houseName;
    /**
     * houseNum is a String, not a number, so numeric sorting needs parsing.
     */
    private String houseNum;
    private String initiatorName;
    private String orderNo;
    private String productName;
    /**
     * purchaseType and status are raw ints without named constants here; both read 0 when unset.
     */
    private int purchaseType;
    private int status;

    public int getBuyId() {
        return buyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseName() {
        return houseName;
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

    public int getPurchaseType() {
        return purchaseType;
    }

    public int getStatus() {
        return status;
    }
}
