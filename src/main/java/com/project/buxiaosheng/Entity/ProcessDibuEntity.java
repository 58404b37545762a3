/*
 * Mutable holder that gathers a product, its colour, a storage type and a list of
 * OutStorageSelectEntity items, with a setter for every field so it can be filled in step by step
 * and passed on as Serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessDibuEntity implements Serializable {
    /**
     * Starts as an empty list, so reads before any setItemList call see size 0 instead of null;
     * setItemList stores the given list itself, so later changes the caller makes to that list
     * show up here.
     */
    private List<OutStorageSelectEntity> itemList = new ArrayList<>();
    private String productColor;
    private String productName;
    /**
     * Reads 0 until setStorageType is called.
     */
    private int storageType;
    // -1 until a product / colour is picked, as the screens check
    private int productId = -1;
    private int productColorId = -1;

    public List<OutStorageSelectEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<OutStorageSelectEntity> itemList) {
        this.itemList = itemList;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }
}
