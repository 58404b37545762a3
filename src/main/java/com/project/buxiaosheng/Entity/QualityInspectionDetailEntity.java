/*
 * Read-only view of one inspection: a header in QualityTestingBean plus a colorJson list. That
 * list nests colour, batch, value entry, flaw and flaw-detail levels, each exposing its fields
 * through getters only. Every count and measure at each level is a String, so callers that compare
 * or add them must parse them first. The only writable state is the expend flag on each
 * BatchJsonBean. All nested types are Serializable, so the whole tree can be passed as one object.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityInspectionDetailEntity implements Serializable {
    /**
     * There is no setter, so this field can only be filled by something that writes private fields
     * directly, such as Java deserialization. Until then getQualityTesting returns null.
     */
    private QualityTestingBean qualityTesting;
    /**
     * getColorJson returns this list itself, not a copy, so removing or reordering entries changes
     * this entity.
     */
    private List<ColorJsonBean> colorJson;

    public QualityTestingBean getQualityTesting() {
        return qualityTesting;
    }

    public List<ColorJsonBean> getColorJson() {
        return colorJson;
    }

    /**
     * Totals for one colour across its batches. needNum, checkedNum and stockNum are Strings, so
     * needNum "10" and checkedNum "4" must each go through Integer.parseInt before 10 - 4 gives 6.
     * A null or blank value would throw NumberFormatException there.
     */
    public static class ColorJsonBean implements Serializable {
        private String needNum;
        private String actualValue;
        private List<BatchJsonBean> batchJson;
        private String checkedNum;
        private String flawNum;
        private String flawPositionNum;
        private String flawTypeNum;
        private String labelValue;
        private String productColorName;
        private String resultValue;
        private String stockNum;

        public String getNeedNum() {
            return needNum;
        }

        public String getActualValue() {
            return actualValue;
        }

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public String getCheckedNum() {
            return checkedNum;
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

        public String getLabelValue() {
            return labelValue;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getResultValue() {
            return resultValue;
        }

        public String getStockNum() {
            return stockNum;
        }

        /**
         * One batch under a colour. It repeats the colour-level fields for that batch alone and
         * holds its per-entry valueJson list. Unlike its parent, it has a mutable expend flag.
         */
        public static class BatchJsonBean implements Serializable {
            private String needNum;
            private String actualValue;
            private String batchNumber;
            private String checkedNum;
            private String flawNum;
            private String flawPositionNum;
            private String flawTypeNum;
            private String labelValue;
            private String resultValue;
            private String stockNum;
            private List<ValueJsonBean> valueJson;
            /**
             * Defaults to false. setExpend and isExpend are its only accessors, and no other field
             * depends on it, so toggling it leaves the inspection data unchanged.
             */
            private boolean expend;

            public String getNeedNum() {
                return needNum;
            }

            public String getActualValue() {
                return actualValue;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getCheckedNum() {
                return checkedNum;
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

            public String getLabelValue() {
                return labelValue;
            }

            public String getResultValue() {
                return resultValue;
            }

            public String getStockNum() {
                return stockNum;
            }

            public List<ValueJsonBean> getValueJson() {
                return valueJson;
            }

            public void setExpend(boolean expend) {
                this.expend = expend;
            }

            public boolean isExpend() {
                return expend;
            }

            /**
             * One entry within a batch. It carries pinNumber and originalPinNumber as separate
             * Strings, plus its flaw totals, positionDetail text and flawJson list.
             */
            public static class ValueJsonBean implements Serializable {
                private String pinNumber;
                private String originalPinNumber;
                private String actualValue;
                private String flawNum;
                private String flawPositionNum;
                private String flawTypeNum;
                private String labelValue;
                private String positionDetail;
                private List<FlawJsonBean> flawJson;

                public String getPinNumber() {
                    return pinNumber;
                }

                public String getOriginalPinNumber() {
                    return originalPinNumber;
                }

                public String getActualValue() {
                    return actualValue;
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

                public String getLabelValue() {
                    return labelValue;
                }

                public String getPositionDetail() {
                    return positionDetail;
                }

                public List<FlawJsonBean> getFlawJson() {
                    return flawJson;
                }

                /**
                 * One named flaw with a remark. imgs is held as one String rather than a list, and
                 * flawDetailJson gives its count and position breakdown.
                 */
                public static class FlawJsonBean implements Serializable {
                    private String imgs;
                    private String remark;
                    private List<FlawDetailJsonBean> flawDetailJson;
                    private String flawName;

                    public String getImgs() {
                        return imgs;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public List<FlawDetailJsonBean> getFlawDetailJson() {
                        return flawDetailJson;
                    }

                    public String getFlawName() {
                        return flawName;
                    }

                    /**
                     * Innermost level: a flaw count and a position, both Strings.
                     */
                    public static class FlawDetailJsonBean implements Serializable {
                        private String flawNum;
                        private String flawPosition;

                        public String getFlawNum() {
                            return flawNum;
                        }

                        public String getFlawPosition() {
                            return flawPosition;
                        }
                    }
                }
            }
        }
    }

    /**
     * 质检单头：仓库、品名、要求、备注、图片和起止时间
     */
    public static class QualityTestingBean implements Serializable {
        /**
         * createdDate and lastUpdatedDate are kept as Strings, so ordering them by time depends on
         * their text format rather than on a date type.
         */
        private String createdDate;
        private String lastUpdatedDate;
        private String houseName;
        private String productName;
        private String requirement;
        private String remark;
        /**
         * imgs is a single String here, matching FlawJsonBean, rather than a list.
         */
        private String imgs;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getProductName() {
            return productName;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
