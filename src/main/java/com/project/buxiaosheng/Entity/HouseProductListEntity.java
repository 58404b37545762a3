/*
 * Represents one product row in a warehouse listing: its group, id, images, number, name, price,
 * shelves, storage type, totals and unit. Only the group, images, name, shelves and shelf count
 * can be changed after creation; everything else is read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseProductListEntity implements Serializable {
    private String groupName;
    private int id;
    /**
     * All images sit in one string, so splitting it into separate references is up to the caller.
     */
    private String imgs;
    private String number;
    private String productName;
    private String shearPrice;
    /**
     * The shelf text and the shelf count are set separately, and nothing keeps the two consistent.
     */
    private String shelves;
    private int shelvesNum;
    private int storageType;
    /**
     * Both totals are strings, so any calculation has to parse them first.
     */
    private String total;
    private String totalNumber;
    private String unitName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShearPrice() {
        return shearPrice;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public int getShelvesNum() {
        return shelvesNum;
    }

    public void setShelvesNum(int shelvesNum) {
        this.shelvesNum = shelvesNum;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getUnitName() {
        return unitName;
    }
}
