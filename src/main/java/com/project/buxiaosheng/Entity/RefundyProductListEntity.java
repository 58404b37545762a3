/*
 * Read-only summary of one refunded product: name, with settlement number, label number and refund
 * amount as text, an int total, and a colorList of FinanceOrderProductEntity.ColorListBean. No
 * setters exist, so each field reads 0 or null unless deserialization or reflection sets it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RefundyProductListEntity implements Serializable {
    private String settlementNum;
    private List<FinanceOrderProductEntity.ColorListBean> colorList;
    private String labelNum;
    private String productName;
    private String refundAmount;
    private int total;

    public String getSettlementNum() {
        return settlementNum;
    }

    public List<FinanceOrderProductEntity.ColorListBean> getColorList() {
        return colorList;
    }

    public String getLabelNum() {
        return labelNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getTotal() {
        return total;
    }
}
