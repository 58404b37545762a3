/*
 * Describes one stock record in detail: the stock id and batch, the warehouse and shelf, the
 * product and color with their ids, and fabric data such as breadth, component and weight. It also
 * carries a unit, a storage type, a number, a whole-number total, a remark and a creation time.
 * Every value is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseProductDetailEntity implements Serializable {
    /**
     * The creation time is a raw long, so any formatting happens in callers.
     */
    private long createTime;
    private String number;
    /**
     * A long id for this stock record, kept apart from the product and color ids further down.
     */
    private long stockId;
    private String batchNumber;
    private String houseName;
    private String productColorName;
    private String productName;
    /**
     * Stored as a string here, unlike the int shelf count in HouseEntity.
     */
    private String shelvesNumber;
    /**
     * An int, while the number and weight are strings that need parsing.
     */
    private int total;
    private String unitName;
    private String breadth;
    private String component;
    private String remark;
    private int storageType;
    private String weight;
    private long productColorId;
    private long productId;

    public long getCreateTime() {
        return createTime;
    }

    public String getNumber() {
        return number;
    }

    public long getStockId() {
        return stockId;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public String getShelvesNumber() {
        return shelvesNumber;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getBreadth() {
        return breadth;
    }

    public String getComponent() {
        return component;
    }

    public String getRemark() {
        return remark;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getWeight() {
        return weight;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public long getProductId() {
        return productId;
    }
}
