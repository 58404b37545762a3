/*
 * Three-level serializable tree for the products on a finance sales order. A product has a name, a
 * total number string and a list of colours; each colour has a name, unit, total, price, batch
 * number, cost price, real order price and a list of values; each value has a value string and a
 * pin number. Every level has getters and setters that store and return references directly, so
 * lists are shared with the caller rather than copied.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 财务，销售单产品
 */
public class FinanceOrderProductEntity implements Serializable {
    private String productName;
    private String totalNumber;
    /**
     * Null until setColorList is called; an empty list and a null list are different states, and
     * callers reading it must handle both.
     */
    private List<ColorListBean> colorList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public void setColorList(List<ColorListBean> colorList) {
        this.colorList = colorList;
    }

    public static class ColorListBean implements Serializable {
        private String productColorName;
        private String unitName;
        private String total;
        /**
         * price, costPrice and realOrderPrice are three separate strings; none is derived from the
         * others here, so changing one leaves the others as they were.
         */
        private String price;
        private String batchNumber;
        private String costPrice;
        private String realOrderPrice;
        /**
         * Each entry pairs a value with a pin number; nothing here checks that the number of
         * entries matches the colour's total string.
         */
        private List<ValListBean> valList;

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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

        public String getRealOrderPrice() {
            return realOrderPrice;
        }

        public void setRealOrderPrice(String realOrderPrice) {
            this.realOrderPrice = realOrderPrice;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        public void setValList(List<ValListBean> valList) {
            this.valList = valList;
        }

        public static class ValListBean implements Serializable {
            private String value;
            private String pinNumber;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }
        }
    }
}
