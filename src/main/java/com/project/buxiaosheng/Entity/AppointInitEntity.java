/*
 * Holds one record nested three levels deep. The top object carries header text and a list of
 * ProJsonBean, each ProJsonBean carries a list of MaterielJsonBean, and each of those carries a
 * list of HouseJsonBean. Header fields and most product fields have only getters, so their values
 * can only arrive through reflective population such as deserialization. The material and house
 * levels have setters for most fields, so they can be edited in place. Every nested class
 * implements Serializable, which Java object serialization needs before it can write the whole
 * graph.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AppointInitEntity implements Serializable {
    /**
     * Images are held as one String, not as a list.
     */
    private String imgs;
    private String createdDate;
    private String factoryName;
    private String planNo;
    /**
     * The list is never initialised here, so it stays null unless it is populated, and code that
     * iterates it needs a null check.
     */
    private List<ProJsonBean> proJson;
    private String procedureName;
    private String remark;

    public String getImgs() {
        return imgs;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getPlanNo() {
        return planNo;
    }

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * One product line of the record. getMaterielJson returns the field itself, so changing that
     * list changes this object.
     */
    public static class ProJsonBean implements Serializable {
        private List<MaterielJsonBean> materielJson;
        private String unit;
        /**
         * This is an int code with no range check, and it reads as 0 when it was never set.
         */
        private int feedType;
        private String productName;
        /**
         * completed and unCompleted are quantities stored as text, and only unCompleted has a
         * setter.
         */
        private String completed;
        private String productColorName;
        private String requirement;
        /**
         * demand, feedType and unCompleted are the only product-level fields with setters, so they
         * are the only ones code can change after loading.
         */
        private String demand;
        /**
         * pplId is an int while the product ids are long, so it cannot hold values outside the int
         * range.
         */
        private int pplId;
        private long productColorId;
        private long productId;
        private String unCompleted;

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public String getUnit() {
            return unit;
        }

        public int getFeedType() {
            return feedType;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public String getProductName() {
            return productName;
        }

        public String getCompleted() {
            return completed;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public int getPplId() {
            return pplId;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public long getProductId() {
            return productId;
        }

        public String getUnCompleted() {
            return unCompleted;
        }

        public void setUnCompleted(String unCompleted) {
            this.unCompleted = unCompleted;
        }

        /**
         * A material entry under a product. Every field except plannedBefore has a setter, so code
         * can rewrite almost all of this level.
         */
        public static class MaterielJsonBean implements Serializable {
            private List<HouseJsonBean> houseJson;
            private long productId;
            private long productColorId;
            private String outNumber;
            /**
             * planned can be overwritten but plannedBefore has no setter, so the loaded figure
             * stays readable next to the edited one.
             */
            private String planned;
            private String plannedBefore;
            private String unit;
            private String productColorName;
            private String total;
            private String productName;
            private int rateType;
            private String rateValue;
            /**
             * unitNameBefore and unit are separate fields, so setting one leaves the other
             * unchanged.
             */
            private String unitNameBefore;

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            /**
             * This replaces the list reference itself; the old list is neither copied nor cleared.
             */
            public void setHouseJson(List<HouseJsonBean> houseJson) {
                this.houseJson = houseJson;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
            }

            public String getPlanned() {
                return planned;
            }

            public void setPlanned(String planned) {
                this.planned = planned;
            }

            public String getPlannedBefore() {
                return plannedBefore;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRateType(int rateType) {
                this.rateType = rateType;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            public void setUnitNameBefore(String unitNameBefore) {
                this.unitNameBefore = unitNameBefore;
            }

            /**
             * The innermost row, carrying houseId, stockId, quantity text and names. The boolean
             * flags conversion and canUpdateData read as false when they were never set.
             */
            public static class HouseJsonBean implements Serializable {
                private long houseId;
                private long stockId;
                private boolean conversion;
                private double valueNum;
                /**
                 * numberBefore and number both have setters and are stored separately, and
                 * getNumber returns only number.
                 */
                private String numberBefore;
                private String number;
                private String total;
                private String houseName;
                private String stock;
                private String unitName;
                private boolean canUpdateData;

                public long getHouseId() {
                    return houseId;
                }

                public void setHouseId(long houseId) {
                    this.houseId = houseId;
                }

                public long getStockId() {
                    return stockId;
                }

                public void setStockId(long stockId) {
                    this.stockId = stockId;
                }

                public String getNumber() {
                    return number;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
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

                public boolean isCanUpdateData() {
                    return canUpdateData;
                }

                public void setConversion(boolean conversion) {
                    this.conversion = conversion;
                }

                public boolean isConversion() {
                    return conversion;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public void setValueNum(double valueNum) {
                    this.valueNum = valueNum;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public void setNumberBefore(String numberBefore) {
                    this.numberBefore = numberBefore;
                }

                public void setCanUpdateData(boolean canUpdateData) {
                    this.canUpdateData = canUpdateData;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }
    }
}
