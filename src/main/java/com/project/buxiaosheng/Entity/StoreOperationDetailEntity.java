/*
 * Read-only detail of one stock operation: a long createTime, warehouse and related warehouse
 * names, product and color names, a remark, a unit and two int codes, storageType and type. Counts
 * and totals are kept as Strings. No setters exist, so a bare instance returns 0 and null, and
 * other values come only through reflection or deserialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StoreOperationDetailEntity implements Serializable {
    /**
     * createTime is a long, unlike the String createdDate of the tracking entities; no unit or
     * format is applied to it here.
     */
    private long createTime;
    private String houseName;
    /**
     * These number and total fields are text, so comparing or summing them needs parsing by the
     * caller, and a missing value is null, not zero.
     */
    private String nowNumber;
    private String nowTotal;
    private String numberOne;
    private String numberTwo;
    private String originalNumber;
    private String originalTotal;
    private String productColorName;
    private String productName;
    private String relationHouseName;
    private String remark;
    private int storageType;
    private String total;
    private int type;
    private String unitName;

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getNowNumber() {
        return nowNumber;
    }

    public String getNowTotal() {
        return nowTotal;
    }

    public String getNumberOne() {
        return numberOne;
    }

    public String getNumberTwo() {
        return numberTwo;
    }

    public String getOriginalNumber() {
        return originalNumber;
    }

    public String getOriginalTotal() {
        return originalTotal;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public String getRelationHouseName() {
        return relationHouseName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }
}
