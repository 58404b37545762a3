/*
 * Builds a direct-billing order as a three-level tree: the order holds product lines, and each
 * product line holds item rows that point at stock by house, stock id, batch and label.
 * Order-level fields carry type codes, price figures as strings, a bank id and a total; product
 * lines carry price, color, rate and unit data; items carry quantities and conversion state.
 * Getters and setters let the tree be filled step by step. Lists are returned and stored by
 * reference, so edits through a getter change this order in place.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DirectBillingOrderEntity implements Serializable {
    /**
     * productList has no initializer, so it is null after either constructor until setProductList
     * runs.
     */
    private List<ProductListBean> productList;
    /**
     * type is the only field a constructor sets; the no-arg constructor leaves it 0.
     */
    private int type;
    /**
     * trimPrice, receivablePrice, netreceiptsPrice, arrearsPrice and deposi are all strings; this
     * class never computes one from another, so their consistency rests with whoever fills them.
     */
    private String trimPrice;
    private String receivablePrice;
    /**
     * singleType is an int code separate from type; both read 0 when unset.
     */
    private int singleType;
    /**
     * labelNumber, outNumber and settleNumber are order-level strings; product lines and items
     * carry their own number fields, which are not summed into these here.
     */
    private String labelNumber;
    private String outNumber;
    private String settleNumber;
    private String netreceiptsPrice;
    private String remark;
    /**
     * imgs is one String with no parsing here.
     */
    private String imgs;
    /**
     * bankId is a long that reads 0 when no bank is set.
     */
    private long bankId;
    /**
     * The order total is independent of the per-line and per-item totals; nothing here sums them.
     */
    private int total;
    private String arrearsPrice;
    private String deposi;

    /**
     * Sets only type, leaving every other field at its default: null strings and list, zero
     * numbers.
     */
    public DirectBillingOrderEntity(int type) {
        this.type = type;
    }

    /**
     * Creates an order with every field at its default, type included.
     */
    public DirectBillingOrderEntity() {
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public int getSingleType() {
        return singleType;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public String getDeposi() {
        return deposi;
    }

    public void setDeposi(String deposi) {
        this.deposi = deposi;
    }

    /**
     * One product and color line; unlike the order's productList, its itemList starts as an empty
     * ArrayList, so items can be added right away.
     */
    public static class ProductListBean implements Serializable {
        /**
         * Stays non-null unless setItemList(null) is called; setItemList replaces the reference
         * rather than copying the list.
         */
        private List<ItemListBean> itemList = new ArrayList<>();
        /**
         * unitBefore and unitName are two unit labels kept side by side; nothing here converts
         * between them.
         */
        private String unitBefore;
        private String unitName;
        private long productId;
        private String productName;
        /**
         * rateType is an int code paired with rateValue as text; the class never applies the rate
         * to price.
         */
        private int rateType;
        private String rateValue;
        /**
         * price and number are strings and total an int; no line amount is computed from them
         * here.
         */
        private String price;
        private int total;
        private long productColorId;
        private String productColorName;
        private String number;
        /**
         * orderDetailId has a setter but no getter, so it can be written but not read through this
         * class.
         */
        private int orderDetailId;
        /**
         * stroageType and houseType are plain int codes that read 0 when unset.
         */
        private int stroageType;
        private int houseType;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getUnitBefore() {
            return unitBefore;
        }

        public void setUnitBefore(String unitBefore) {
            this.unitBefore = unitBefore;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public int getStroageType() {
            return stroageType;
        }

        public void setStroageType(int stroageType) {
            this.stroageType = stroageType;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        /**
         * One stock pick for the line, naming the house by id, name and type, the stock by
         * stockId, batch and label, and carrying quantity strings such as value, baseValue,
         * number, pinNumber, showNumber and stock.
         */
        public static class ItemListBean implements Serializable {
            /**
             * canUpdateData defaults to false, so a new item is not marked updatable until
             * setCanUpdateData(true) runs.
             */
            private boolean canUpdateData;
            /**
             * showNumber and number are separate strings; setting one never changes the other.
             */
            private String showNumber;
            private String labelNumber;
            private String value;
            private String batchNumber;
            /**
             * houseId is an int here while DirectBillingOutInfoEntity keeps a long houseId, so
             * copying across widens it without loss.
             */
            private int houseId;
            private long stockId;
            /**
             * Per-item total is an int, independent of the line total above.
             */
            private int total;
            private String houseName;
            private String stock;
            private String unitName;
            /**
             * baseValue, number, pinNumber and valueNum have setters but no getters in this class.
             */
            private String baseValue;
            private int houseType;
            private String number;
            private String pinNumber;
            /** 单位换算系数（码转米 0.9144、米转码 1.0936、公斤按产品换算值） */
            private String valueNum;
            /** 是否已按换算系数换算过 */
            private boolean conversion;

            public String getShowNumber() {
                return showNumber;
            }

            public void setShowNumber(String showNumber) {
                this.showNumber = showNumber;
            }

            public String getLabelNumber() {
                return labelNumber;
            }

            public void setLabelNumber(String labelNumber) {
                this.labelNumber = labelNumber;
            }

            /**
             * Stores the text as given, with no parsing or unit conversion.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setHouseId(int houseId) {
                this.houseId = houseId;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setBaseValue(String baseValue) {
                this.baseValue = baseValue;
            }

            public void setHouseType(int houseType) {
                this.houseType = houseType;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public String getValue() {
                return value;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public int getHouseId() {
                return houseId;
            }

            public long getStockId() {
                return stockId;
            }

            public int getHouseType() {
                return houseType;
            }

            /**
             * Stores the factor as text and leaves value and the conversion flag untouched; for
             * example, with valueNum "0.9144" a value of "10" stays "10" here, and any
             * multiplication to 9.144 happens outside this class.
             */
            public void setValueNum(String valueNum) {
                this.valueNum = valueNum;
            }

            /**
             * Only records the flag; value is not recalculated here whichever way it is set.
             */
            public void setConversion(boolean conversion) {
                this.conversion = conversion;
            }

            public boolean isCanUpdateData() {
                return canUpdateData;
            }

            public void setCanUpdateData(boolean canUpdateData) {
                this.canUpdateData = canUpdateData;
            }

            public boolean isConversion() {
                return conversion;
            }
        }
    }
}
