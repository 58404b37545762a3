/*
 * Holds a summary of material (colour-matching) data as a plain bean. The top level carries
 * demand, total, unit and value as text, plus a list of material rows. Each material row carries
 * its own amounts, product and colour ids, type codes and a list of house rows. Data goes in only
 * through setters and comes out through getters, and no method computes or checks anything. Both
 * inner row types also keep view flags (expand, check, multi, conversion, can-update) beside their
 * data fields.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 汇总配色
 */
public class AppointCollectMaterialEntity implements Serializable {

    /**
     * Amounts at this level are kept as strings, as received, so callers must parse them before
     * any arithmetic; each is null until set.
     */
    private String demand;
    /**
     * Text total, while the inner rows keep total as an int, so this one must be parsed before the
     * two can be compared.
     */
    private String total;
    private String unitName;
    private String value;
    /**
     * Null until setProductionMaterials is called; the getter hands back this same list, so edits
     * made through it change the entity.
     */
    private List<ProductionMaterialsBean> productionMaterials;

    public String getDemand() {
        return demand;
    }

    public List<ProductionMaterialsBean> getProductionMaterials() {
        return productionMaterials;
    }

    public String getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getValue() {
        return value;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getProductionMaterials.
     */
    public void setProductionMaterials(List<ProductionMaterialsBean> productionMaterials) {
        this.productionMaterials = productionMaterials;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * One material row of the summary, with amounts as text, ids as long and type codes as int
     * whose meanings are not defined in this class.
     */
    public static class ProductionMaterialsBean {

        /**
         * allNumber, allTotal, number and outNumber are text amounts that the class never relates
         * to each other, so any sum or balance between them is left to the caller.
         */
        private String allNumber;
        private String allTotal;
        /**
         * feedType, rateType and storageType are int codes with no named constants here; each
         * reads 0 when never set.
         */
        private int feedType;
        private long id;
        private String number;
        private String outNumber;
        private long padId;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private int rateType;
        private String rateValue;
        private String remark;
        private int storageType;
        /**
         * Row total as an int, so it holds only whole quantities, unlike the text amounts beside
         * it.
         */
        private int total;
        private String unitName;
        /**
         * Paired with unitName in the same way numberBefore is paired with number, so a row can
         * carry both its previous and its current unit.
         */
        private String unitNameBefore;
        /**
         * House breakdown of this row; null until set and returned by reference.
         */
        private List<HouseJsonBean> houseJson;
        //旧配色比例
        private String numberBefore;

        /**
         * 是否可转换
         */
        private boolean conversion = false;

        /**
         * Unlike the house-level conversion flag, this row-level one is not transient, so
         * serializers that honour the modifier still include it with the data.
         */
        public boolean isConversion() {
            return conversion;
        }

        public void setConversion(boolean conversion) {
            this.conversion = conversion;
        }

        public String getNumberBefore() {
            return numberBefore;
        }

        public void setNumberBefore(String numberBefore) {
            this.numberBefore = numberBefore;
        }

        public String getAllNumber() {
            return allNumber;
        }

        public String getAllTotal() {
            return allTotal;
        }

        public int getFeedType() {
            return feedType;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public long getPadId() {
            return padId;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getRateType() {
            return rateType;
        }

        public String getRateValue() {
            return rateValue;
        }

        public String getRemark() {
            return remark;
        }

        public int getStorageType() {
            return storageType;
        }

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitNameBefore() {
            return unitNameBefore;
        }

        public void setAllNumber(String allNumber) {
            this.allNumber = allNumber;
        }

        public void setAllTotal(String allTotal) {
            this.allTotal = allTotal;
        }

        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setPadId(long padId) {
            this.padId = padId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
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

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitNameBefore(String unitNameBefore) {
            this.unitNameBefore = unitNameBefore;
        }

        //显示展开/收缩
        private transient boolean expend = true;

        /**
         * The expand flag starts true, so a new row shows expanded until setExpend(false) is
         * called. The field is transient, so serializers that honour the modifier leave it out.
         */
        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        //选中状态
        private transient boolean check = false;

        /**
         * Starts unchecked; like expend, it is transient view state and not one of the data
         * fields.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * The field and its getter share the name isMul, which Java allows because fields and
         * methods have separate namespaces. setMul is the matching setter, so bean tools see a
         * property named mul.
         */
        private transient boolean isMul = false;

        public boolean isMul() {
            return isMul;
        }

        public void setMul(boolean isMul) {
            this.isMul = isMul;
        }

        /**
         * One house row under a material row; houseId, pmId and stockId are separate long ids
         * stored as given and never checked against each other.
         */
        public static class HouseJsonBean {

            private long houseId;
            private String houseName;
            private String houseTotal;
            private String houseValue;
            private long id;
            private String number;
            private String pinNumber;
            private long pmId;
            private long stockId;
            /**
             * Int total, as in the parent row, while houseTotal and houseValue are text.
             */
            private int total;
            private String unitName;
            //旧配色比例
            private String numberBefore;

            public String getNumberBefore() {
                return numberBefore;
            }

            public void setNumberBefore(String numberBefore) {
                this.numberBefore = numberBefore;
            }

            //仓库合订数据
            private double valueNum = 1;

            /**
             * valueNum starts at 1 rather than 0, so a bean built in code and never set reports 1.
             * It is not transient, so it goes out with the data.
             */
            public double getValueNum() {
                return valueNum;
            }

            public void setValueNum(double valueNum) {
                this.valueNum = valueNum;
            }

            /**
             * 是否可转换
             */
            private transient boolean conversion = false;
            /**
             * 能否修改数据
             */
            private transient boolean canUpdateData = true;

            /**
             * canUpdateData starts true and conversion starts false. Both are transient, so they
             * describe this row's state in the view rather than stored data.
             */
            public boolean isCanUpdateData() {
                return canUpdateData;
            }

            public void setCanUpdateData(boolean canUpdateData) {
                this.canUpdateData = canUpdateData;
            }

            public boolean isConversion() {
                return conversion;
            }

            public void setConversion(boolean conversion) {
                this.conversion = conversion;
            }

            public long getHouseId() {
                return houseId;
            }

            public String getHouseName() {
                return houseName;
            }

            public String getHouseTotal() {
                return houseTotal;
            }

            public String getHouseValue() {
                return houseValue;
            }

            public long getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public long getPmId() {
                return pmId;
            }

            public long getStockId() {
                return stockId;
            }

            public int getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setHouseId(long houseId) {
                this.houseId = houseId;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public void setHouseTotal(String houseTotal) {
                this.houseTotal = houseTotal;
            }

            public void setHouseValue(String houseValue) {
                this.houseValue = houseValue;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setPmId(long pmId) {
                this.pmId = pmId;
            }

            public void setStockId(long stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }
}
