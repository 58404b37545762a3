/*
 * Editable model of one colour's inspection results, organised as colour, batch, value entry, flaw
 * and flaw-detail levels. Nearly every field has a getter and a setter, so a caller can build or
 * change the tree in place. Unlike the detail entity, batch-level counts are ints and a flaw's
 * images are a list of Strings. Value entries also carry select, stockId and total, which callers
 * set while working with the tree. Every nested type is Serializable, so the whole tree can travel
 * as one object.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QualityInspectionInfoEntity implements Serializable {
    /**
     * The list is shared by reference: getBatchJson hands out the stored list and setBatchJson
     * keeps the caller's list, so both sides see later edits.
     */
    private List<BatchJsonBean> batchJson;
    private String productColorName;
    /**
     * productColorId defaults to 0 until setProductColorId is called.
     */
    private long productColorId;

    public List<BatchJsonBean> getBatchJson() {
        return batchJson;
    }

    public void setBatchJson(List<BatchJsonBean> batchJson) {
        this.batchJson = batchJson;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    /**
     * One batch of the colour, with its own totals and valueJson entries. needNum, checkedNum and
     * stockNum are ints that default to 0. actualValue and the three flaw counts are Strings that
     * default to null.
     */
    public static class BatchJsonBean implements Serializable {
        private String batchNumber;
        /**
         * Stored as free text. Nothing in this class derives it from the counts, so changing
         * checkedNum or the flaw totals leaves it as it was.
         */
        private String resultValue;
        /**
         * Same reference rule as batchJson: setValueJson stores the given list without copying, so
         * later changes made by the caller show here.
         */
        private List<ValueJsonBean> valueJson;
        private int needNum;
        private String actualValue;
        private int checkedNum;
        private String flawNum;
        private String flawPositionNum;
        private String flawTypeNum;
        private String labelValue;
        /**
         * stockNum is independent of valueJson's size. The class doesn't keep the two in step, so
         * a caller that adds entries must update the counts itself.
         */
        private int stockNum;

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getResultValue() {
            return resultValue;
        }

        public void setResultValue(String resultValue) {
            this.resultValue = resultValue;
        }

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        public void setValueJson(List<ValueJsonBean> valueJson) {
            this.valueJson = valueJson;
        }

        public int getNeedNum() {
            return needNum;
        }

        public void setNeedNum(int needNum) {
            this.needNum = needNum;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public int getCheckedNum() {
            return checkedNum;
        }

        public void setCheckedNum(int checkedNum) {
            this.checkedNum = checkedNum;
        }

        public String getFlawNum() {
            return flawNum;
        }

        public void setFlawNum(String flawNum) {
            this.flawNum = flawNum;
        }

        public String getFlawPositionNum() {
            return flawPositionNum;
        }

        public void setFlawPositionNum(String flawPositionNum) {
            this.flawPositionNum = flawPositionNum;
        }

        public String getFlawTypeNum() {
            return flawTypeNum;
        }

        public void setFlawTypeNum(String flawTypeNum) {
            this.flawTypeNum = flawTypeNum;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        /**
         * One entry in a batch, identified by pinNumber and stockId. labelValue, actualValue and
         * the flaw totals are Strings, and flawJson lists its flaws.
         */
        public static class ValueJsonBean implements Serializable {
            private List<FlawJsonBean> flawJson;
            private String labelValue;
            private String pinNumber;
            private String actualValue;
            private String flawNum;
            private String flawTypeNum;
            private String flawPositionNum;
            /**
             * select and total have setters but no getters in this class; until set they are false
             * and 0.
             */
            private boolean select;
            /**
             * A long id that is 0 until setStockId is called.
             */
            private long stockId;
            private int total;

            public List<FlawJsonBean> getFlawJson() {
                return flawJson;
            }

            public void setFlawJson(List<FlawJsonBean> flawJson) {
                this.flawJson = flawJson;
            }

            public String getLabelValue() {
                return labelValue;
            }

            public void setLabelValue(String labelValue) {
                this.labelValue = labelValue;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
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

            public String getFlawPositionNum() {
                return flawPositionNum;
            }

            public long getStockId() {
                return stockId;
            }

            public void setActualValue(String actualValue) {
                this.actualValue = actualValue;
            }

            public void setFlawNum(String flawNum) {
                this.flawNum = flawNum;
            }

            public void setFlawTypeNum(String flawTypeNum) {
                this.flawTypeNum = flawTypeNum;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One flaw on an entry. flawId is an int that defaults to 0, and flawName and remark
             * are text.
             */
            public static class FlawJsonBean implements Serializable {
                /**
                 * Declared as ArrayList rather than List, so setImgs only accepts an ArrayList or
                 * a subclass of it. Each element is one image String, and getImgs returns the
                 * stored list itself.
                 */
                private ArrayList<String> imgs;
                /**
                 * flawDetailJson breaks this flaw into count and position pairs. It is null until
                 * set, so iterating it without a check throws NullPointerException.
                 */
                private List<FlawDetailJsonBean> flawDetailJson;
                private String flawName;
                private int flawId;
                private String remark;

                public ArrayList<String> getImgs() {
                    return imgs;
                }

                public void setImgs(ArrayList<String> imgs) {
                    this.imgs = imgs;
                }

                public List<FlawDetailJsonBean> getFlawDetailJson() {
                    return flawDetailJson;
                }

                public void setFlawDetailJson(List<FlawDetailJsonBean> flawDetailJson) {
                    this.flawDetailJson = flawDetailJson;
                }

                public String getFlawName() {
                    return flawName;
                }

                public void setFlawName(String flawName) {
                    this.flawName = flawName;
                }

                public int getFlawId() {
                    return flawId;
                }

                public void setFlawId(int flawId) {
                    this.flawId = flawId;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                /**
                 * One count and position pair for a flaw; id has only a setter and defaults to 0.
                 */
                public static class FlawDetailJsonBean implements Serializable {
                    private String flawNum;
                    private String flawPosition;
                    private int id;

                    public String getFlawNum() {
                        return flawNum;
                    }

                    public void setFlawNum(String flawNum) {
                        this.flawNum = flawNum;
                    }

                    public String getFlawPosition() {
                        return flawPosition;
                    }

                    public void setFlawPosition(String flawPosition) {
                        this.flawPosition = flawPosition;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }
        }
    }
}
