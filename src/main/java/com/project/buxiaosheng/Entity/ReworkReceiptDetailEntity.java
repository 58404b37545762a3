/*
 * Holds a read-only rework receipt detail: an order number, a factory name and one CollectJsonBean
 * per collected product and color. Each CollectJsonBean carries its quantities and money as text
 * plus two nested trees. batchArray goes batch, then pinNumber and value; reworkArray goes
 * product, then color, then batch, then number and pinNumber. Nothing here assigns a field or
 * offers a setter, so values keep Java defaults unless filled reflectively, and missing lists are
 * null. Every nested class implements Serializable, as default serialization needs for each object
 * in the graph.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ReworkReceiptDetailEntity implements Serializable {
    private String orderNo;
    private String factoryName;
    /**
     * Null, not empty, when absent, since nothing initialises it.
     */
    private List<CollectJsonBean> collectJson;

    public String getOrderNo() {
        return orderNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public List<CollectJsonBean> getCollectJson() {
        return collectJson;
    }

    /**
     * Every numeric-looking field here (batchNum, colorNum, proPrice, total, value and the rest)
     * is a String, so an absent one reads null rather than 0, and sums need each one parsed.
     */
    public static class CollectJsonBean implements Serializable {
        private String productColorName;
        private String productName;
        private String unitName;
        private List<BatchArrayBean> batchArray;
        /**
         * batchNum and collectBatchNum are separate text fields; nothing here relates either of
         * them to the size of batchArray.
         */
        private String batchNum;
        private String collectBatchNum;
        private String colorNum;
        private String deliveryNumber;
        private String inNumber;
        private String inTotal;
        private String otherAmount;
        private String proAmount;
        private String proNum;
        private String proPrice;
        /**
         * reworkArray carries its own product name and unit at each entry, and nothing here checks
         * them against the enclosing row's product.
         */
        private List<ReworkArrayBean> reworkArray;
        private String settleNumber;
        private String total;
        private String value;

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<BatchArrayBean> getBatchArray() {
            return batchArray;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getCollectBatchNum() {
            return collectBatchNum;
        }

        public String getColorNum() {
            return colorNum;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getInTotal() {
            return inTotal;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getProNum() {
            return proNum;
        }

        public String getProPrice() {
            return proPrice;
        }

        public List<ReworkArrayBean> getReworkArray() {
            return reworkArray;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        /**
         * The batch total is an int that reads 0 when absent, while value stays text.
         */
        public static class BatchArrayBean implements Serializable {
            private String batchNumber;
            private int total;
            private String value;
            private List<ValueListBean> valueList;

            public String getBatchNumber() {
                return batchNumber;
            }

            public int getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            /**
             * Leaf entry: one piece identified by pinNumber, with its value as text.
             */
            public static class ValueListBean implements Serializable {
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

        /**
         * One product inside reworkArray, grouping its colors.
         */
        public static class ReworkArrayBean implements Serializable {
            private List<ColorArrayBean> colorArray;
            private String productName;
            private String unitName;

            public List<ColorArrayBean> getColorArray() {
                return colorArray;
            }

            public String getProductName() {
                return productName;
            }

            public String getUnitName() {
                return unitName;
            }

            /**
             * The color is held in colorName here, not productColorName as in the enclosing row.
             */
            public static class ColorArrayBean implements Serializable {
                private List<BatchArrBean> batchArr;
                private String colorName;

                public List<BatchArrBean> getBatchArr() {
                    return batchArr;
                }

                public String getColorName() {
                    return colorName;
                }

                public static class BatchArrBean implements Serializable {
                    private String batchNumber;
                    /**
                     * An int like BatchArrayBean's total, so it reads 0 when absent.
                     */
                    private int total;
                    private String value;
                    private List<ValueListBeanX> valueList;

                    public String getBatchNumber() {
                        return batchNumber;
                    }

                    public int getTotal() {
                        return total;
                    }

                    public String getValue() {
                        return value;
                    }

                    public List<ValueListBeanX> getValueList() {
                        return valueList;
                    }

                    /**
                     * Distinct from BatchArrayBean.ValueListBean: it holds number rather than
                     * value, so the two leaf types are not interchangeable.
                     */
                    public static class ValueListBeanX implements Serializable {
                        private String number;
                        private String pinNumber;

                        public String getNumber() {
                            return number;
                        }

                        public String getPinNumber() {
                            return pinNumber;
                        }
                    }
                }
            }
        }
    }
}
