/*
 * Holds one colour's inspection figures for a batch, together with a tree of per-entry readings
 * and their flaws, and callers fill it through setters. The top object carries productColorId,
 * productColorName, batchNumber, the counts and a values list of ValuesBean. Each ValuesBean holds
 * a list of FlawsBean, and each FlawsBean holds a list of FlawDetailsBean, giving four levels.
 * Every level implements Serializable, so the whole tree can be serialized as one object graph.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityInspectionDataEntity implements Serializable {
    /**
     * This is the only list with a getter. getValues returns this same list rather than a copy, so
     * edits made through it change this object. It stays null until setValues is called.
     */
    private List<ValuesBean> values;
    private String actualValue;
    private String batchNumber;
    /**
     * checkedNum, needNum and stockNum are ints that default to 0 when never set, so an unset
     * count reads the same as a zero count. The flaw counts beside them are Strings that default
     * to null. productColorId is a long and is likewise 0 until setProductColorId is called.
     */
    private int checkedNum;
    private String flawNum;
    private String flawPositionNum;
    private String flawTypeNum;
    private String labelValue;
    private int needNum;
    private long productColorId;
    private String productColorName;
    private String resultValue;
    private int stockNum;

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public void setFlawNum(String flawNum) {
        this.flawNum = flawNum;
    }

    public void setFlawPositionNum(String flawPositionNum) {
        this.flawPositionNum = flawPositionNum;
    }

    public void setFlawTypeNum(String flawTypeNum) {
        this.flawTypeNum = flawTypeNum;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * One entry under the top object, identified by pinNumber and stockId, with its own flaw
     * totals and list of flaws. It must stay Serializable, or serializing the parent's values list
     * throws NotSerializableException.
     */
    public static class ValuesBean implements Serializable {
        private List<FlawsBean> flaws;
        private String actualValue;
        private String flawNum;
        private String flawTypeNum;
        private String labelValue;
        private String pinNumber;
        private long stockId;

        public List<FlawsBean> getFlaws() {
            return flaws;
        }

        public void setFlaws(List<FlawsBean> flaws) {
            this.flaws = flaws;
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

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        /**
         * One flaw record. imgs is held as a single String here, not a list, and flawDetails
         * breaks the flaw down into number and position pairs.
         */
        public static class FlawsBean implements Serializable {
            private List<FlawDetailsBean> flawDetails;
            private int flawId;
            private String flawName;
            private String imgs;
            private String remark;

            public List<FlawDetailsBean> getFlawDetails() {
                return flawDetails;
            }

            public void setFlawDetails(List<FlawDetailsBean> flawDetails) {
                this.flawDetails = flawDetails;
            }

            public void setFlawId(int flawId) {
                this.flawId = flawId;
            }

            public void setFlawName(String flawName) {
                this.flawName = flawName;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Leaf of the tree: a flaw count and position, both Strings, with setters only.
             */
            public static class FlawDetailsBean implements Serializable {
                private String flawNum;
                private String flawPosition;

                public void setFlawNum(String flawNum) {
                    this.flawNum = flawNum;
                }

                public void setFlawPosition(String flawPosition) {
                    this.flawPosition = flawPosition;
                }

            }

        }

    }
}
