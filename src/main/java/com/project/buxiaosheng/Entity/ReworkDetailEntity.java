/*
 * Models a rework detail as nested lists: product, then color, then house, then batch, then
 * per-piece values. Reading a piece value means walking proJson, colorJson, houseJson, batchJson
 * and valueJson in turn. Nothing here initialises a list, so check each level for null. All fields
 * are read-only, and every class implements Serializable so the whole tree can be serialized.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReworkDetailEntity implements Serializable {
    private List<ProJsonBean> proJson;

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public static class ProJsonBean implements Serializable {
        private List<ColorJsonBean> colorJson;
        /**
         * Product name and unit apply to every color, house and batch nested below this entry.
         */
        private String productName;
        private String unitName;

        public List<ColorJsonBean> getColorJson() {
            return colorJson;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * At the color level, total is an int that reads 0 when absent, while value is text that
         * reads null.
         */
        public static class ColorJsonBean implements Serializable {
            private List<HouseJsonBean> houseJson;
            private String productColorName;
            private int total;
            private String value;

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public int getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            /**
             * Groups the batches of one color under a house name.
             */
            public static class HouseJsonBean implements Serializable {
                private List<BatchJsonBean> batchJson;
                private String houseName;

                public List<BatchJsonBean> getBatchJson() {
                    return batchJson;
                }

                public String getHouseName() {
                    return houseName;
                }

                /**
                 * A batch whose pieces are listed in valueJson.
                 */
                public static class BatchJsonBean implements Serializable {
                    private String batchNumber;
                    private List<ValueJsonBean> valueJson;

                    public String getBatchNumber() {
                        return batchNumber;
                    }

                    public List<ValueJsonBean> getValueJson() {
                        return valueJson;
                    }

                    /**
                     * Leaf level: a pinNumber paired with its value, both text.
                     */
                    public static class ValueJsonBean implements Serializable {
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
        }
    }
}
