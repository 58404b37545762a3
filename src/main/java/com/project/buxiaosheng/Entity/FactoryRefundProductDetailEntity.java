/*
 * Three-level serializable tree for a refund's product detail: the top object holds a product
 * name, settlementNum and outNumber strings, a refund amount, an int total and a list of
 * ColorListBean. Each colour holds a price, a name, a unit, a total and a list of ValListBean, and
 * each of those holds a pinNumer string and a value. Every class has getters only, so the whole
 * tree is filled by code that writes fields directly, such as deserialization, and each list
 * getter hands back the stored list itself, or null when none was set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryRefundProductDetailEntity implements Serializable {
    private String settlementNum;
    private String outNumber;
    private String productName;
    private String refundAmount;
    private int total;
    private List<ColorListBean> colorList;

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getOutNumber() {
        return outNumber;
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

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public static class ColorListBean implements Serializable {
        private String price;
        private String productColorName;
        private int total;
        private String unitName;
        private List<ValListBean> valList;

        public String getPrice() {
            return price;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        public static class ValListBean implements Serializable {
            private String pinNumer;
            private String value;

            public String getPinNumer() {
                return pinNumer;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
