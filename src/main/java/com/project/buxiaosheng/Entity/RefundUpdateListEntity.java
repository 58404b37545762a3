/*
 * Write-only payload for updating one refund line, keyed by refundyOrderItemId and carrying batch,
 * house and label numbers, shelves, price, refund amount, settlement number and an item list. Only
 * setters exist, so outside callers can read the values only through reflection or serialization,
 * and unset fields stay 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundUpdateListEntity implements Serializable {
    private String batchNumber;
    private String houseNum;
    /**
     * Takes RefundProductList.ItemListBean elements, so a list from RefundProductList.getItemList
     * can be passed in directly; the setter keeps that reference and does not copy it.
     */
    private List<RefundProductList.ItemListBean> itemList;
    private String labelNum;
    private String price;
    private String refundAmount;
    private long refundyOrderItemId;
    private String settlementNum;
    private String shelves;

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setItemList(List<RefundProductList.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundyOrderItemId(long refundyOrderItemId) {
        this.refundyOrderItemId = refundyOrderItemId;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }
}
