/*
 * Gives one row of a stock need list: the purchase id as buyId, creation time, factory, initiator,
 * quantity string, product name and an int purchaseType code. Every field is read-only; ints and
 * longs read 0 when unset.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StockNeedListEntity implements Serializable {
    private long buyId;
    private long createTime;
    private String factoryName;
    private String initiatorName;
    private String number;
    private String productName;
    private int purchaseType;

    public long getBuyId() {
        return buyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseType() {
        return purchaseType;
    }
}
