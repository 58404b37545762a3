/*
 * Holds one row of a handling list: the record id, purchase type code, factory, initiator, number,
 * product name and creation time. Every value is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HandleListEntity implements Serializable {
    private long id;
    /**
     * An integer code whose meaning is decided by the code that reads it.
     */
    private int purchaseType;
    private String factoryName;
    private String initiatorName;
    private String number;
    private String productName;
    /**
     * Stored as a raw long, so any date formatting has to be done by the caller.
     */
    private long createTime;
    /**
     * The initiator id is an int while the record id is a long.
     */
    private int initiatorId;

    public long getId() {
        return id;
    }

    public int getPurchaseType() {
        return purchaseType;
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

    public long getCreateTime() {
        return createTime;
    }

    public int getInitiatorId() {
        return initiatorId;
    }
}
