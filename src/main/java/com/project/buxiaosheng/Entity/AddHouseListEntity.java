/*
 * Holds one storage line: product and color ids, batch number, shelves, storage type, total and
 * value. Every field has a setter and none has a getter, so nothing in this class reads the values
 * back once they are set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddHouseListEntity implements Serializable {
    private String batchNumber;
    /**
     * Holds a single int rather than a collection, so each entry carries exactly one such id.
     */
    private int buyOrderItemIds;
    /**
     * Product and color ids are longs, while total and storageType are ints, so ids are not
     * narrowed to int when set.
     */
    private long productColorId;
    private long productId;
    private String shelves;
    private int storageType;
    private int total;
    private String value;

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBuyOrderItemIds(int buyOrderItemIds) {
        this.buyOrderItemIds = buyOrderItemIds;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
