/*
 * Editable tree for planning material use. MaterielJsonBean describes one procedure's material
 * need and holds a list of FactoryJsonBeanX, one per factory. Each of those holds a list of
 * FactoryMaterielJsonBean material lines. Most fields have getters and setters. The exceptions are
 * demand, planProduction, planned and showFactory on MaterielJsonBean, which can only be read, and
 * productColorId on FactoryMaterielJsonBean, which can only be written.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The class declares no fields or methods, so it serves only as the enclosing name for the nested
 * classes.
 */
public class PricingPlanningEntity implements Serializable {

    /**
     * This is one procedure's material requirement: the product, colour, unit and procedure it
     * belongs to, text amounts for demand, production and planned, and the factories that share
     * the work.
     */
    public static class MaterielJsonBean implements Serializable {
        private List<FactoryJsonBeanX> factoryJson;
        private String unitName;
        private String procedureName;
        private String productColorName;
        private String productName;
        /**
         * demand, planProduction and planned have getters but no setters, so an instance built in
         * code keeps them null unless they are filled by reflection or deserialization.
         */
        private String demand;
        private String planProduction;
        private String planned;
        private int procedureId;
        private int procedureSort;
        private long productColorId;
        private long productId;
        /**
         * This flag has no setter, and as a primitive boolean it is false unless it is filled from
         * outside.
         */
        private boolean showFactory;

        public List<FactoryJsonBeanX> getFactoryJson() {
            return factoryJson;
        }

        public void setFactoryJson(List<FactoryJsonBeanX> factoryJson) {
            this.factoryJson = factoryJson;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getDemand() {
            return demand;
        }

        public String getPlanProduction() {
            return planProduction;
        }

        public String getPlanned() {
            return planned;
        }

        public int getProcedureId() {
            return procedureId;
        }

        public int getProcedureSort() {
            return procedureSort;
        }

        /**
         * The sort position is stored as given, and nothing checks that it is unique among sibling
         * entries.
         */
        public void setProcedureSort(int procedureSort) {
            this.procedureSort = procedureSort;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public long getProductId() {
            return productId;
        }

        public boolean isShowFactory() {
            return showFactory;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProcedureId(int procedureId) {
            this.procedureId = procedureId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        /**
         * This is one factory's share of a procedure: its int id and name, a wastage rate and a
         * planned amount as text, and the materials it consumes.
         */
        public static class FactoryJsonBeanX implements Serializable {
            private List<FactoryMaterielJsonBean> factoryMaterielJson;
            private int factoryId;
            private String factoryName;
            private String wastageRate;
            private String planned;

            public List<FactoryMaterielJsonBean> getFactoryMaterielJson() {
                return factoryMaterielJson;
            }

            public void setFactoryMaterielJson(List<FactoryMaterielJsonBean> factoryMaterielJson) {
                this.factoryMaterielJson = factoryMaterielJson;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public String getWastageRate() {
                return wastageRate;
            }

            public String getPlanned() {
                return planned;
            }

            /**
             * The planned amount is stored as given and does not change the planned values of the
             * material lines, nor is it derived from them.
             */
            public void setPlanned(String planned) {
                this.planned = planned;
            }

            public int getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(int factoryId) {
                this.factoryId = factoryId;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public void setWastageRate(String wastageRate) {
                this.wastageRate = wastageRate;
            }

            /**
             * This is one material line for a factory. plannedBefore and unitBefore sit beside
             * planned and unit, with conversion and rateValue next to them. The class does no
             * conversion, so setting one pair leaves the other pair as it was.
             */
            public static class FactoryMaterielJsonBean implements Serializable {
                private String plannedBefore;
                private String unitBefore;
                /**
                 * This is a primitive boolean, false until set.
                 */
                private boolean conversion;
                private String rateValue;
                private String unit;
                private String productColorName;
                private String productName;
                private String planned;
                /**
                 * This flag's meaning is not defined here. It is false by default and independent
                 * of conversion.
                 */
                private boolean mul;
                private long productColorId;
                private long productId;

                public String getPlannedBefore() {
                    return plannedBefore;
                }

                public void setPlannedBefore(String plannedBefore) {
                    this.plannedBefore = plannedBefore;
                }

                public String getUnitBefore() {
                    return unitBefore;
                }

                public void setUnitBefore(String unitBefore) {
                    this.unitBefore = unitBefore;
                }

                public boolean isConversion() {
                    return conversion;
                }

                public void setConversion(boolean conversion) {
                    this.conversion = conversion;
                }

                public String getRateValue() {
                    return rateValue;
                }

                public void setRateValue(String rateValue) {
                    this.rateValue = rateValue;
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

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getPlanned() {
                    return planned;
                }

                public void setPlanned(String planned) {
                    this.planned = planned;
                }

                public boolean isMul() {
                    return mul;
                }

                public void setMul(boolean mul) {
                    this.mul = mul;
                }

                /**
                 * There is no getter, so the colour id can be written but not read back through
                 * this class.
                 */
                public void setProductColorId(long productColorId) {
                    this.productColorId = productColorId;
                }

                public long getProductId() {
                    return productId;
                }

                public void setProductId(long productId) {
                    this.productId = productId;
                }
            }
        }
    }
}
