/*
 * Mutable model of one refund product line: ids, names, batch, shelves, counts and prices as text,
 * a rate, and three boolean flags. Most fields have a getter and setter with no checks, so any
 * value, null included, is stored as given. It nests ItemListBean, the per-item type that
 * RefundProductDetailEntity and RefundUpdateListEntity also use. Two lists of that type, itemList
 * and backUpList, sit side by side, and their setters keep the caller's reference, so the caller
 * and this object share the same list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has canUpdate false, canUpdateSettleNum true, expend false, every number 0 and
 * every object field null, both lists included.
 */
public class RefundProductList implements Serializable {
    private String batchNumber;
    private String costPrice;
    private String houseNum;
    /**
     * getItemList returns this same list, so adding or removing items through it changes this
     * object directly.
     */
    private List<ItemListBean> itemList;
    private String labelNum;
    private String price;
    private long productColorId;
    private long productId;
    private String refundAmount;
    private long refundyOrderItemId;
    private String settlementNum;
    private String shelves;
    private int storageType;
    private String unitName;
    /**
     * Defaults to false; no method here reads it before another setter runs or ties it to other
     * fields.
     */
    private boolean canUpdate;
    /**
     * Unlike the other flags this starts true, so isCanUpdateSettleNum on a fresh instance returns
     * true until setCanUpdateSettleNum(false) is called.
     */
    private boolean canUpdateSettleNum = true;
    private String productColor;
    private String productName;
    private int rateType;
    private String rateValue;
    /**
     * Kept apart from settlementNum, just as unitBefore is from unitName; setting one never
     * changes the other.
     */
    private String settlementNumBefore;
    private String unitBefore;
    /**
     * Has the same element type as itemList, but nothing here copies one into the other; passing
     * the itemList reference to setBackUpList would make both fields point at one list, so later
     * edits would reach both.
     */
    private List<ItemListBean> backUpList;
    private boolean expend;
    /**
     * A boxed Integer, so unlike the int and long fields it can be null, and it starts null.
     */
    private Integer shelvesId;

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getRefundyOrderItemId() {
        return refundyOrderItemId;
    }

    public void setRefundyOrderItemId(long refundyOrderItemId) {
        this.refundyOrderItemId = refundyOrderItemId;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isCanUpdateSettleNum() {
        return canUpdateSettleNum;
    }

    public void setCanUpdateSettleNum(boolean canUpdateSettleNum) {
        this.canUpdateSettleNum = canUpdateSettleNum;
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

    public int getRateType() {
        return rateType;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public void setSettlementNumBefore(String settlementNumBefore) {
        this.settlementNumBefore = settlementNumBefore;
    }

    public String getUnitBefore() {
        return unitBefore;
    }

    public void setUnitBefore(String unitBefore) {
        this.unitBefore = unitBefore;
    }

    public List<ItemListBean> getBackUpList() {
        return backUpList;
    }

    public void setBackUpList(List<ItemListBean> backUpList) {
        this.backUpList = backUpList;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setShelvesId(Integer shelvesId) {
        this.shelvesId = shelvesId;
    }

    /**
     * One item of a product line: label and pin numbers as text, an int total and a text value,
     * each with a getter and setter that store values unchecked.
     */
    public static class ItemListBean implements Serializable {
        private String labelNumber;
        private String pinNumber;
        /**
         * total is an int count while value is text, so summing values means parsing each one; a
         * null value is stored and returned as is.
         */
        private int total;
        private String value;

        public String getLabelNumber() {
            return labelNumber;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
