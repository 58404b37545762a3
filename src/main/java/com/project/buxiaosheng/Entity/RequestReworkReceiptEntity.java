/*
 * Nests a product and color, given by ids and names, over a detailList whose DetailListBean
 * entries each describe one batch with shelves, delivery, in, out and settle quantities, price and
 * amounts. Each detail holds three lists: deliveryJson and valueJson of value, total and pinNumber
 * entries, and houseJson of stock picks keyed by prhId and stockId. Scalars are set-only, and
 * every list has a getter returning the stored list so callers can fill it in place. All
 * quantities and amounts are strings, with no parsing or cross-check here.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交返工收货时每个产品的内容
 */
public class RequestReworkReceiptEntity implements Serializable {
    private long productId;
    public void setProductId(long productId) { this.productId = productId; }

    private String productName;
    public void setProductName(String productName) { this.productName = productName; }

    private long productColorId;
    public void setProductColorId(long productColorId) { this.productColorId = productColorId; }

    private String productColorName;
    public void setProductColorName(String productColorName) { this.productColorName = productColorName; }

    /**
     * Null until set; getDetailList returns this same list, so details added through it land here.
     */
    private List<DetailListBean> detailList;
    public List<DetailListBean> getDetailList() { return detailList; }
    public void setDetailList(List<DetailListBean> detailList) { this.detailList = detailList; }

    /**
     * One batch of the product; settleUnit text and settleUnitId are held separately, and setting
     * one never updates the other.
     */
    public static class DetailListBean implements Serializable {
        private String batchNumber;
        public void setBatchNumber(String batchNumber) { this.batchNumber = batchNumber; }

        private String color;
        public void setColor(String color) { this.color = color; }

        private String name;
        public void setName(String name) { this.name = name; }

        private String shelves;
        public void setShelves(String shelves) { this.shelves = shelves; }

        private String deliveryNumber;
        public void setDeliveryNumber(String deliveryNumber) { this.deliveryNumber = deliveryNumber; }

        private String inNumber;
        public void setInNumber(String inNumber) { this.inNumber = inNumber; }

        /**
         * The in and out counts and totals are strings; nothing here checks them against the
         * totals in the nested lists.
         */
        private String inTotal;
        public void setInTotal(String inTotal) { this.inTotal = inTotal; }

        private String outNumber;
        public void setOutNumber(String outNumber) { this.outNumber = outNumber; }

        private String outTotal;
        public void setOutTotal(String outTotal) { this.outTotal = outTotal; }

        private String settleNumber;
        public void setSettleNumber(String settleNumber) { this.settleNumber = settleNumber; }

        private String settleUnit;
        public void setSettleUnit(String settleUnit) { this.settleUnit = settleUnit; }

        private long settleUnitId;
        public void setSettleUnitId(long settleUnitId) { this.settleUnitId = settleUnitId; }

        /**
         * proPrice, proAmount and otherAmount are text; no price-times-quantity is computed here,
         * so proAmount holds whatever the caller set.
         */
        private String proPrice;
        public void setProPrice(String proPrice) { this.proPrice = proPrice; }

        private String proAmount;
        public void setProAmount(String proAmount) { this.proAmount = proAmount; }

        private String otherAmount;
        public void setOtherAmount(String otherAmount) { this.otherAmount = otherAmount; }

        private List<DeliveryJsonBean> deliveryJson;
        public List<DeliveryJsonBean> getDeliveryJson() { return deliveryJson; }
        public void setDeliveryJson(List<DeliveryJsonBean> deliveryJson) { this.deliveryJson = deliveryJson; }

        private List<HouseJsonBean> houseJson;
        public List<HouseJsonBean> getHouseJson() { return houseJson; }
        public void setHouseJson(List<HouseJsonBean> houseJson) { this.houseJson = houseJson; }

        private List<ValueJsonBean> valueJson;
        public List<ValueJsonBean> getValueJson() { return valueJson; }
        public void setValueJson(List<ValueJsonBean> valueJson) { this.valueJson = valueJson; }

        /**
         * Has the same shape as ValueJsonBean (value, total and pinNumber, all text), but the two
         * are separate types, so an instance of one cannot go into the other's list.
         */
        public static class DeliveryJsonBean implements Serializable {
            private String value;
            public void setValue(String value) { this.value = value; }

            private String total;
            public void setTotal(String total) { this.total = total; }

            private String pinNumber;
            public void setPinNumber(String pinNumber) { this.pinNumber = pinNumber; }
        }

        /**
         * A stock pick keyed by prhId and stockId; despite the shared name it is a different class
         * from the HouseJsonBean types in RequestReverseEntity and
         * RequestProductionInstructionOrderEntity, so their instances cannot be put here.
         */
        public static class HouseJsonBean implements Serializable {
            private long prhId;
            public void setPrhId(long prhId) { this.prhId = prhId; }

            private long stockId;
            public void setStockId(long stockId) { this.stockId = stockId; }

            private String number;
            public void setNumber(String number) { this.number = number; }

            private String total;
            public void setTotal(String total) { this.total = total; }
        }

        public static class ValueJsonBean implements Serializable {
            private String value;
            public void setValue(String value) { this.value = value; }

            private String total;
            public void setTotal(String total) { this.total = total; }

            private String pinNumber;
            public void setPinNumber(String pinNumber) { this.pinNumber = pinNumber; }
        }
    }
}
