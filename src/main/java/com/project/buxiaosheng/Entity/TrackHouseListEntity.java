/*
 * Read-only row of a tracking list: initiator, factory and product names, a house number and a
 * number, a creation date and a plan type as Strings, and an int purchaseType. Every field has
 * only a getter, so a bare instance holds null and 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 备货追踪列表
 */
public class TrackHouseListEntity implements Serializable {
    private String initiatorName;
    private String houseNum;
    private String number;
    private String productName;
    /**
     * The date is a String, so ordering or comparing rows by it depends on the text format
     * supplied.
     */
    private String createdDate;
    private String planType;
    private String factoryName;
    private int purchaseType;

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPlanType() {
        return planType;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getPurchaseType() {
        return purchaseType;
    }
}
