/*
 * Holds a read-only view of one rework receipt for approval: a header
 * (ProductionReworkCollectBean) with factory, house, money and payment fields, plus item rows per
 * product and color. Each item nests detail rows by batch, and each detail row carries three
 * separate lists of delivery, house and value entries. No field has a setter or is assigned here,
 * so values keep Java defaults unless filled reflectively, and missing lists are null rather than
 * empty. The item classes have the same fields and types as those of ReworkReceiptEntity but are
 * distinct classes, so data moves between them only by copying each field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 返工收货审批详情
 */
public class ReworkReceiptApprovalDetailEntity implements Serializable {
    /**
     * A single header object, so a missing header gives null, and calling any getter on it throws
     * NullPointerException.
     */
    private ProductionReworkCollectBean productionReworkCollect;
    public ProductionReworkCollectBean getProductionReworkCollect() { return productionReworkCollect; }

    private List<ProductionReworkCollectItemsBean> productionReworkCollectItems;
    public List<ProductionReworkCollectItemsBean> getProductionReworkCollectItems() { return productionReworkCollectItems; }

    public static class ProductionReworkCollectBean implements Serializable {
        /**
         * id, paId, factoryId and houseId are primitive longs and read 0 when absent.
         */
        private long id;
        public long getId() { return id; }

        private long paId;
        public long getPaId() { return paId; }

        private long factoryId;
        public long getFactoryId() { return factoryId; }

        private String factoryName;
        public String getFactoryName() { return factoryName; }

        private String factoryNo;
        public String getFactoryNo() { return factoryNo; }

        private long houseId;
        public long getHouseId() { return houseId; }

        private String houseName;
        public String getHouseName() { return houseName; }

        /**
         * Receivable amount, trim price and settle price are text that keeps whatever formatting
         * was supplied; arithmetic needs each one parsed first.
         */
        private String receivableAmount;
        public String getReceivableAmount() { return receivableAmount; }

        private String trimPrice;
        public String getTrimPrice() { return trimPrice; }

        private String settlePrice;
        public String getSettlePrice() { return settlePrice; }

        /**
         * bankId reads 0 when absent because it is a primitive long, while bankName reads null.
         */
        private long bankId;
        public long getBankId() { return bankId; }

        private String bankName;
        public String getBankName() { return bankName; }

        private String remark;
        public String getRemark() { return remark; }

        /**
         * imgs is one string, not a list; no splitting is done here.
         */
        private String imgs;
        public String getImgs() { return imgs; }

        /**
         * payType is an int code whose values are not defined in this class; it reads 0 when
         * absent.
         */
        private int payType;
        public int getPayType() { return payType; }
    }

    /**
     * One product and color with its batch detail rows; ids read 0 and names read null when
     * absent.
     */
    public static class ProductionReworkCollectItemsBean implements Serializable {
        private long productId;
        public long getProductId() { return productId; }

        private String productName;
        public String getProductName() { return productName; }

        private long productColorId;
        public long getProductColorId() { return productColorId; }

        private String productColorName;
        public String getProductColorName() { return productColorName; }

        private String unitName;
        public String getUnitName() { return unitName; }

        private List<DetailListBean> detailList;
        public List<DetailListBean> getDetailList() { return detailList; }

        /**
         * One batch row. Its in, out and settle quantities and totals are text, while settleUnitId
         * is a long that reads 0 when absent.
         */
        public static class DetailListBean implements Serializable {
            private String batchNumber;
            public String getBatchNumber() { return batchNumber; }

            private String color;
            public String getColor() { return color; }

            private String name;
            public String getName() { return name; }

            private String shelves;
            public String getShelves() { return shelves; }

            private String deliveryNumber;
            public String getDeliveryNumber() { return deliveryNumber; }

            private String inNumber;
            public String getInNumber() { return inNumber; }

            private String inTotal;
            public String getInTotal() { return inTotal; }

            private String outNumber;
            public String getOutNumber() { return outNumber; }

            private String outTotal;
            public String getOutTotal() { return outTotal; }

            private String settleNumber;
            public String getSettleNumber() { return settleNumber; }

            /**
             * settleUnit text and settleUnitId are separate fields, and nothing here checks that
             * they match.
             */
            private String settleUnit;
            public String getSettleUnit() { return settleUnit; }

            private long settleUnitId;
            public long getSettleUnitId() { return settleUnitId; }

            /**
             * proPrice, proAmount and otherAmount are independent text fields; proAmount is not
             * computed from proPrice here.
             */
            private String proPrice;
            public String getProPrice() { return proPrice; }

            private String proAmount;
            public String getProAmount() { return proAmount; }

            private String otherAmount;
            public String getOtherAmount() { return otherAmount; }

            /**
             * The three lists are separate, so this class does not tie their lengths or order
             * together.
             */
            private List<DeliveryJsonBean> deliveryJson;
            public List<DeliveryJsonBean> getDeliveryJson() { return deliveryJson; }

            private List<HouseJsonBean> houseJson;
            public List<HouseJsonBean> getHouseJson() { return houseJson; }

            private List<ValueJsonBean> valueJson;
            public List<ValueJsonBean> getValueJson() { return valueJson; }

            public static class DeliveryJsonBean implements Serializable {
                private String value;
                public String getValue() { return value; }

                private String total;
                public String getTotal() { return total; }

                private String pinNumber;
                public String getPinNumber() { return pinNumber; }
            }

            /**
             * A house entry refers to a stock row by stockId and carries a prhId; both read 0 when
             * absent, while number and total are text.
             */
            public static class HouseJsonBean implements Serializable {
                private long prhId;
                public long getPrhId() { return prhId; }

                private long stockId;
                public long getStockId() { return stockId; }

                private String number;
                public String getNumber() { return number; }

                private String total;
                public String getTotal() { return total; }
            }

            /**
             * Same fields as DeliveryJsonBean (value, total, pinNumber), but a separate class, so
             * typed code cannot use one in place of the other.
             */
            public static class ValueJsonBean implements Serializable {
                private String value;
                public String getValue() { return value; }

                private String total;
                public String getTotal() { return total; }

                private String pinNumber;
                public String getPinNumber() { return pinNumber; }
            }
        }
    }
}
