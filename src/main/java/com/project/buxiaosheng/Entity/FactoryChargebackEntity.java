/*
 * Describes one product colour line, with its product and colour ids and names, a price, a unit,
 * outNumber and settlementNum strings, a refund amount, an update flag and a list of nested item
 * rows. The outer object and each ItemListBean are both Serializable, so the nested list travels
 * with the parent when it is serialized, provided the list instance itself is serializable. Fields
 * are reached only through plain getters and setters with no copying, so a caller that changes the
 * list returned by getItemList changes the entity's own list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryChargebackEntity implements Serializable {
    /**
     * Null until setItemList is called; the setter stores the caller's list reference as is, so
     * later changes made by that caller show through here too.
     */
    private List<ItemListBean> itemList;
    private String outNumber;
    private String price;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;
    private String settlementNum;
    private String unitName;
    /**
     * Defaults to false, so isCanUpdate returns false unless setCanUpdate(true) was called.
     */
    private boolean canUpdate;
    private String refundAmount;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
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

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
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

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * One item row in the parent's list; it pairs a house name and id with a stock id, a number, a
     * value, a batch number and an integer total.
     */
    public static class ItemListBean implements Serializable {
        private String houseName;
        private String number;
        private int total;
        private String value;
        private String batchNumber;
        /**
         * houseId and stockId are ints, unlike the long ids on the parent, so values above
         * Integer.MAX_VALUE (2147483647) cannot be stored here.
         */
        private int houseId;
        private int stockId;

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getStockId() {
            return stockId;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

    }
}
