/*
 * Read-only view of one refunded product line: product and color ids with names, batch and shelf
 * data, house and label counts, prices, a rate, and settlement values with their earlier
 * counterparts. Its item list uses RefundProductList.ItemListBean, so items read here fit straight
 * into the item lists of RefundProductList and RefundUpdateListEntity without conversion. No
 * setters exist, so fields are filled only by deserialization or reflection.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundProductDetailEntity implements Serializable {
    private String batchNumber;
    private String costPrice;
    private String houseNum;
    /**
     * Null until filled from outside; getItemList hands back this same list instance, so changes
     * made through it show up here.
     */
    private List<RefundProductList.ItemListBean> itemList;
    private String labelNum;
    private String price;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    /**
     * rateType is an int code paired with the text rateValue; nothing in this class maps the codes
     * to a meaning.
     */
    private int rateType;
    private String rateValue;
    private String refundAmount;
    private long refundyOrderItemId;
    private String settlementNum;
    private String settlementNumBefore;
    private String shelves;
    private int storageType;
    private String unitBefore;
    private String unitName;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public List<RefundProductList.ItemListBean> getItemList() {
        return itemList;
    }

    public String getLabelNum() {
        return labelNum;
    }

    public String getPrice() {
        return price;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public long getRefundyOrderItemId() {
        return refundyOrderItemId;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getSettlementNumBefore() {
        return settlementNumBefore;
    }

    public String getShelves() {
        return shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getUnitBefore() {
        return unitBefore;
    }

    public String getUnitName() {
        return unitName;
    }
}
