/*
 * Describes one step of a simple-mode production plan and the materials each factory uses for it.
 * The outer object carries the step's id, name and sort, the output product and color, planned and
 * actual amounts, rates, cost and price; factoryJson lists the factories, and each factory's
 * materielJson lists its materials with planned amounts, price, cost, unit and conversion data.
 * Every level implements Serializable, so a whole plan with its nested lists can go through Java
 * serialization. Numbers are held as strings throughout, so any arithmetic happens in callers
 * after parsing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SimpleMaterialsEntity implements Serializable {
    /**
     * Shared by reference: getFactoryJson hands back the stored list itself, so edits to that list
     * change this object.
     */
    private List<FactoryJsonBean> factoryJson;
    /**
     * demand, plannedOutput, planned, cost and price are strings; null means never set, so check
     * for null and blank before parsing them.
     */
    private String demand;
    private String outputProductUnit;
    private String plannedOutput;
    private String cost;
    private String outputProductColorName;
    private String outputProductName;
    private String planned;
    /**
     * Ids are ints here while the material bean uses long for product and color ids; convert
     * explicitly when copying between the two levels.
     */
    private int outputProductColorId;
    private int outputProductId;
    private String planUnit;
    private String price;
    private String procedureName;
    /**
     * procedureSort is an int ordering key that reads 0 until setProcedureSort stores a value.
     */
    private int procedureSort;
    private String actualPlan;
    private String outputRate;
    private int procedureId;
    /**
     * Wastage is stored at step level here and per factory in FactoryJsonBean; the two fields are
     * independent, and setting one does not touch the other.
     */
    private String wastageRate;

    public List<FactoryJsonBean> getFactoryJson() {
        return factoryJson;
    }

    public void setFactoryJson(List<FactoryJsonBean> factoryJson) {
        this.factoryJson = factoryJson;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getOutputProductUnit() {
        return outputProductUnit;
    }

    public void setOutputProductUnit(String outputProductUnit) {
        this.outputProductUnit = outputProductUnit;
    }

    public String getPlannedOutput() {
        return plannedOutput;
    }

    public void setPlannedOutput(String plannedOutput) {
        this.plannedOutput = plannedOutput;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOutputProductColorName() {
        return outputProductColorName;
    }

    public void setOutputProductColorName(String outputProductColorName) {
        this.outputProductColorName = outputProductColorName;
    }

    public String getOutputProductName() {
        return outputProductName;
    }

    public void setOutputProductName(String outputProductName) {
        this.outputProductName = outputProductName;
    }

    public String getPlanned() {
        return planned;
    }

    public void setPlanned(String planned) {
        this.planned = planned;
    }

    public int getOutputProductColorId() {
        return outputProductColorId;
    }

    public void setOutputProductColorId(int outputProductColorId) {
        this.outputProductColorId = outputProductColorId;
    }

    public int getOutputProductId() {
        return outputProductId;
    }

    public void setOutputProductId(int outputProductId) {
        this.outputProductId = outputProductId;
    }

    public String getPlanUnit() {
        return planUnit;
    }

    public void setPlanUnit(String planUnit) {
        this.planUnit = planUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public int getProcedureSort() {
        return procedureSort;
    }

    public void setProcedureSort(int procedureSort) {
        this.procedureSort = procedureSort;
    }

    public void setActualPlan(String actualPlan) {
        this.actualPlan = actualPlan;
    }

    public void setOutputRate(String outputRate) {
        this.outputRate = outputRate;
    }

    public void setProcedureId(int procedureId) {
        this.procedureId = procedureId;
    }

    public void setWastageRate(String wastageRate) {
        this.wastageRate = wastageRate;
    }

    /**
     * Groups the materials a single factory consumes for the step, with its own production price,
     * other cost and wastage rate, all as strings.
     */
    public static class FactoryJsonBean implements Serializable {
        private String factoryName;
        /**
         * Null until set; setMaterielJson stores the given list itself, so later changes made by
         * the caller show through here.
         */
        private List<MaterielJsonBean> materielJson;
        private int factoryId;
        private String otherCost;
        private String productionPrice;
        private String wastageRate;

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public void setMaterielJson(List<MaterielJsonBean> materielJson) {
            this.materielJson = materielJson;
        }

        public void setFactoryId(int factoryId) {
            this.factoryId = factoryId;
        }

        public void setOtherCost(String otherCost) {
            this.otherCost = otherCost;
        }

        public void setProductionPrice(String productionPrice) {
            this.productionPrice = productionPrice;
        }

        public void setWastageRate(String wastageRate) {
            this.wastageRate = wastageRate;
        }

        /**
         * Holds one material a factory uses, with product and color ids as long values; it is
         * nested inside FactoryJsonBean and is also Serializable so it travels with its parent.
         */
        public static class MaterielJsonBean implements Serializable {
            private String cost;
            private String planned;
            /**
             * plannedBefore is stored separately from planned; setPlanned never changes it, so any
             * value to keep there must be written with setPlannedBefore.
             */
            private String plannedBefore;
            private String price;
            private String productColorName;
            private String productName;
            private String unit;
            /**
             * conversion is a boolean that defaults to false and is independent of rateValue,
             * which stays null until set.
             */
            private boolean conversion;
            private long productId;
            private String rateValue;
            private boolean canModify;
            private long productColorId;

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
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

            public void setPlannedBefore(String plannedBefore) {
                this.plannedBefore = plannedBefore;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public boolean isConversion() {
                return conversion;
            }

            public void setConversion(boolean conversion) {
                this.conversion = conversion;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public String getRateValue() {
                return rateValue;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            /**
             * Returns the flag stored by setCanModify, false by default. Its name starts with a
             * capital letter and has no is or get prefix, so call it by this exact name.
             */
            public boolean CanModify() {
                return canModify;
            }
        }
    }
}
