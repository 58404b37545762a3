/*
 * Read-only tree for the detail of one pricing plan. It holds a header (PricingPlanBean), a list
 * of procedures that each hold per-factory settings (ProcedureJsonBean to FactoryJsonBean), and
 * material lines broken down by factory (PricingMaterielListBean to PricingMaterielDetailsBean to
 * PricingMaterielInfosBean). A colour list is kept as one string. Every class in the file has
 * getters only, so the whole tree is filled from outside, by reflection or deserialization, and
 * then read. Quantities, rates, costs and prices are Strings, while ids and sort positions are
 * ints or longs.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class PlanDetailEntity implements Serializable {
    /**
     * These are the procedures of the plan. Each element has its own procedureSort, and nothing
     * here orders the list by it.
     */
    private List<ProcedureJsonBean> procedureJson;
    private PricingPlanBean pricingPlan;
    /**
     * This is a single String rather than a list, so any splitting into separate colours is left
     * to whoever reads it.
     */
    private String colorList;
    /**
     * These are the material lines of the plan. They are tied to procedures only by repeating
     * procedureName and procedureSort, and no reference is held.
     */
    private List<PricingMaterielListBean> pricingMaterielList;

    public List<ProcedureJsonBean> getProcedureJson() {
        return procedureJson;
    }

    public PricingPlanBean getPricingPlan() {
        return pricingPlan;
    }

    public String getColorList() {
        return colorList;
    }

    public List<PricingMaterielListBean> getPricingMaterielList() {
        return pricingMaterielList;
    }

    /** 核价规划的单头 */
    public static class PricingPlanBean implements Serializable {
        /**
         * The header has a long plan id and a long product id. The per-factory output ids in
         * FactoryJsonBean are ints.
         */
        private long id;
        private long productId;
        private String planNo;
        private String productName;
        private String colorName;
        private String unit;
        /**
         * The planned output is text, so any arithmetic with actualPlan or the rates below needs
         * parsing first.
         */
        private String plannedOutput;
        private String labelNumber;
        private String actualPlan;
        /**
         * The wastage and output rates are text, and the class fixes no format or range for them.
         */
        private String wastageRate;
        private String outputRate;

        public long getId() {
            return id;
        }

        public long getProductId() {
            return productId;
        }

        public String getPlanNo() {
            return planNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getColorName() {
            return colorName;
        }

        public String getUnit() {
            return unit;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getActualPlan() {
            return actualPlan;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        public String getOutputRate() {
            return outputRate;
        }
    }

    /**
     * This is one material line for a procedure. It holds cost, demand, planned amount, planned
     * output and price as text, the product, colour and unit consumed, and a breakdown by factory
     * in pricingMaterielDetails.
     */
    public static class PricingMaterielListBean implements Serializable {
        private String cost;
        private String demand;
        private String planned;
        private String plannedOutput;
        private String price;
        private List<PricingMaterielDetailsBean> pricingMaterielDetails;
        private String procedureName;
        /**
         * This is a primitive int, so a line without a sort position reads as 0.
         */
        private int procedureSort;
        private String productColorName;
        private String productName;
        /**
         * The unit applies to this line's amounts. Each factory entry below carries its own unit
         * as well.
         */
        private String unit;

        public String getCost() {
            return cost;
        }

        public String getDemand() {
            return demand;
        }

        public String getPlanned() {
            return planned;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public String getPrice() {
            return price;
        }

        public List<PricingMaterielDetailsBean> getPricingMaterielDetails() {
            return pricingMaterielDetails;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getProcedureSort() {
            return procedureSort;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * This groups the material entries supplied under one factory name.
         */
        public static class PricingMaterielDetailsBean implements Serializable {
            private String factoryName;
            private List<PricingMaterielInfosBean> pricingMaterielInfos;

            public String getFactoryName() {
                return factoryName;
            }

            public List<PricingMaterielInfosBean> getPricingMaterielInfos() {
                return pricingMaterielInfos;
            }

            /**
             * This is one material entry for a factory. plannedBefore and rateValue sit beside
             * planned, but no conversion between them is done here, so any relation comes from the
             * data as filled.
             */
            public static class PricingMaterielInfosBean implements Serializable {
                private String unit;
                private String planned;
                private String cost;
                private String price;
                private String productColorName;
                private String productName;
                /**
                 * This is a second planned amount, separate from planned, and stored as text. The
                 * class does not derive one from the other.
                 */
                private String plannedBefore;
                private String rateValue;

                public String getUnit() {
                    return unit;
                }

                public String getPlanned() {
                    return planned;
                }

                public String getCost() {
                    return cost;
                }

                public String getPrice() {
                    return price;
                }

                public String getProductColorName() {
                    return productColorName;
                }

                public String getProductName() {
                    return productName;
                }

                public String getPlannedBefore() {
                    return plannedBefore;
                }

                public String getRateValue() {
                    return rateValue;
                }
            }
        }
    }

    /**
     * This is one procedure: its int id, its name, its sort number and the factories that carry it
     * out.
     */
    public static class ProcedureJsonBean implements Serializable {
        /**
         * This holds one entry per factory. It is null if never filled, so callers that iterate it
         * need a null check.
         */
        private List<FactoryJsonBean> factoryJson;
        private String procedureName;
        private int procedureSort;
        private int procedureId;

        public List<FactoryJsonBean> getFactoryJson() {
            return factoryJson;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getProcedureSort() {
            return procedureSort;
        }

        public int getProcedureId() {
            return procedureId;
        }

        /**
         * These are the settings for one factory within a procedure: costs, a wastage rate, and
         * the product, colour and unit it outputs. It has the same fields as
         * ProcedureEntity.FactoryJson except that it has procedureName and no factoryId.
         */
        public static class FactoryJsonBean implements Serializable {
            private String factoryName;
            /**
             * The other cost and the productionPrice below are text and are kept apart. Any total
             * cost is worked out outside this class.
             */
            private String otherCost;
            private String productionPrice;
            /**
             * This is an int code whose values are not defined in this class, and it reads 0 when
             * absent.
             */
            private int valuationType;
            private String wastageRate;
            private String outputProductColorName;
            private String outputProductName;
            private String outputProductUnit;
            /**
             * The unit is a separate field from outputProductUnit, so the input and output units
             * of a factory can differ.
             */
            private String unit;
            private String procedureName;
            /**
             * The output product and colour ids are ints here, while PricingPlanBean holds
             * productId as a long.
             */
            private int outputProductId;
            private int outputProductColorId;

            public String getFactoryName() {
                return factoryName;
            }

            public String getOtherCost() {
                return otherCost;
            }

            public String getProductionPrice() {
                return productionPrice;
            }

            public int getValuationType() {
                return valuationType;
            }

            public String getWastageRate() {
                return wastageRate;
            }

            public String getOutputProductColorName() {
                return outputProductColorName;
            }

            public String getOutputProductName() {
                return outputProductName;
            }

            public String getOutputProductUnit() {
                return outputProductUnit;
            }

            public String getUnit() {
                return unit;
            }

            public String getProcedureName() {
                return procedureName;
            }

            public int getOutputProductId() {
                return outputProductId;
            }

            public int getOutputProductColorId() {
                return outputProductColorId;
            }
        }
    }
}
