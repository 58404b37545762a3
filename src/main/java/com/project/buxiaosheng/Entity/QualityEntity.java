/*
 * A quality inspection record, made of a header bean and a tree of results. Colours contain
 * batches, batches contain per-item value rows, value rows contain flaws, and flaws contain
 * position details. Batches and items each carry labelValue, actualValue and flaw counts as text,
 * and the class derives neither level from the other. No field has a setter, so the tree is read
 * top-down as filled, and any list along the way may be null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityEntity implements Serializable {
    /**
     * Each colour is one branch of the tree. The getter returns the stored list, not a copy.
     */
    private List<ColorJsonBean> colorJson;
    private QualityTestingBean qualityTesting;

    public List<ColorJsonBean> getColorJson() {
        return colorJson;
    }

    public QualityTestingBean getQualityTesting() {
        return qualityTesting;
    }

    /**
     * productColorId is an int here, whereas several other entities store productColorId as a
     * long.
     */
    public static class ColorJsonBean implements Serializable {
        private List<BatchJsonBean> batchJson;
        private int productColorId;
        private String productColorName;

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        /**
         * A batch summary. checkedNum, needNum and stockNum are ints that read 0 when unset, while
         * the flaw counts and the label, actual and result values are text to be parsed. The class
         * does not compare checkedNum with needNum or count valueJson entries, so a batch with
         * needNum 5 and three value rows still reports 5.
         */
        public static class BatchJsonBean implements Serializable {
            private String batchNumber;
            private String flawNum;
            private String flawPositionNum;
            private String flawTypeNum;
            private String resultValue;
            /**
             * These batch-level values are separate from the labelValue and actualValue in each
             * value row, and no method totals or averages the rows into them.
             */
            private String actualValue;
            private String labelValue;
            private int checkedNum;
            private int needNum;
            private int stockNum;
            private List<ValueJsonBean> valueJson;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getFlawNum() {
                return flawNum;
            }

            public String getFlawPositionNum() {
                return flawPositionNum;
            }

            public String getFlawTypeNum() {
                return flawTypeNum;
            }

            public String getResultValue() {
                return resultValue;
            }

            public String getActualValue() {
                return actualValue;
            }

            public String getLabelValue() {
                return labelValue;
            }

            public int getCheckedNum() {
                return checkedNum;
            }

            public int getNeedNum() {
                return needNum;
            }

            public int getStockNum() {
                return stockNum;
            }

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            /**
             * One inspected item within a batch, keyed by a long stockId and a pinNumber string,
             * with its own label and actual values, flaw counts and flaw list.
             */
            public static class ValueJsonBean implements Serializable {
                private String pinNumber;
                private String labelValue;
                private String actualValue;
                /**
                 * flawNum and flawTypeNum are text counts kept apart from flawJson, and the class
                 * never counts that list. A row with two flawJson entries and flawTypeNum "3" is
                 * returned exactly as stored.
                 */
                private String flawNum;
                private String flawTypeNum;
                private long stockId;
                private List<FlawJsonBean> flawJson;

                public String getPinNumber() {
                    return pinNumber;
                }

                public String getLabelValue() {
                    return labelValue;
                }

                public String getActualValue() {
                    return actualValue;
                }

                public String getFlawNum() {
                    return flawNum;
                }

                public String getFlawTypeNum() {
                    return flawTypeNum;
                }

                public long getStockId() {
                    return stockId;
                }

                public List<FlawJsonBean> getFlawJson() {
                    return flawJson;
                }

                /**
                 * A flaw on the item: an int flawId, a name, remark and image text, plus a list of
                 * position details.
                 */
                public static class FlawJsonBean implements Serializable {
                    private int flawId;
                    private String flawName;
                    private String remark;
                    private String imgs;
                    private List<FlawDetailJsonBean> flawDetailJson;

                    public int getFlawId() {
                        return flawId;
                    }

                    public String getFlawName() {
                        return flawName;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public String getImgs() {
                        return imgs;
                    }

                    public List<FlawDetailJsonBean> getFlawDetailJson() {
                        return flawDetailJson;
                    }

                    /**
                     * Each detail pairs a position string with a flawNum text count under an int
                     * id. The parent flaw holds no total of these counts.
                     */
                    public static class FlawDetailJsonBean implements Serializable {
                        private int id;
                        private String flawPosition;
                        private String flawNum;

                        public int getId() {
                            return id;
                        }

                        public String getFlawPosition() {
                            return flawPosition;
                        }

                        public String getFlawNum() {
                            return flawNum;
                        }

                    }

                }

            }

        }

    }

    /**
     * Header for the inspection, holding the warehouse and product ids as ints, names,
     * requirement, unit name, results and image text. It holds no reference into the colour tree
     * beside it in the outer entity.
     */
    public static class QualityTestingBean implements Serializable {
        private int houseId;
        private int productId;
        private String productName;
        private String houseName;
        private String requirement;
        private String unitName;
        private String results;
        private String imgs;

        public int getHouseId() {
            return houseId;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getResults() {
            return results;
        }

        public String getImgs() {
            return imgs;
        }

    }
}
