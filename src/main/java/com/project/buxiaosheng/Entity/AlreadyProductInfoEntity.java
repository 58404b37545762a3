/*
 * Three-level product summary, read only through getters. The top level holds the product name, a
 * number and an int total. The colorList holds one entry per color, each with its own number,
 * total and unit name. Each color in turn has a valList of pinNumber and value pairs.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AlreadyProductInfoEntity implements Serializable {
    private String number;
    private int total;
    /**
     * Null when absent, because the class never creates the list itself.
     */
    private List<ColorListBean> colorList;
    private String productName;

    public String getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * One color of the product. The class does not check that the per-color totals add up to the
     * product total.
     */
    public static class ColorListBean implements Serializable {
        private String number;
        private String productColorName;
        private int total;
        private String unitName;
        /**
         * Holds the individual pinNumber and value pairs for this color.
         */
        private List<ValListBean> valList;

        public String getNumber() {
            return number;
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

        /**
         * One pinNumber and value pair inside a color, both kept as strings.
         */
        public static class ValListBean implements Serializable {
            private String pinNumber;
            private String value;

            public String getPinNumber() {
                return pinNumber;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
