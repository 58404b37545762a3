/*
 * Models a production plan being assembled. It pairs a list of selectable product lines with a
 * plan tree that descends from plan totals to per-procedure material rows, then to factories, then
 * to the materials each factory is given. Most levels of this tree declare setters, so it can be
 * built or edited in place and then serialized as a whole. The outer expand flag and each product
 * line's select flag are plain booleans that start false. Every String field holds a figure or
 * name as text, and every list getter returns the stored list itself.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionPlanEntity implements Serializable {
    /**
     * Null until setProJson stores a list. The setter keeps the caller's list by reference, so
     * later changes to that list show up here.
     */
    private List<ProJsonBean> proJson;
    /**
     * Root of the plan tree. Replacing it with setPlanJson swaps out the whole nested structure in
     * one step.
     */
    private PlanJsonBean planJson;
    /**
     * Starts false for a new instance and changes only through setExpand. No nested bean reads or
     * copies it.
     */
    private boolean expand;

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    public PlanJsonBean getPlanJson() {
        return planJson;
    }

    public void setPlanJson(PlanJsonBean planJson) {
        this.planJson = planJson;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * The plan-level figures here have only getters, so this class gives no way to change them.
     * materielJson also has only a getter, so rows are added or removed by mutating the returned
     * list; if that list is null, no method here can install one.
     */
    public static class PlanJsonBean implements Serializable {
        private String labelNumber;
        /**
         * wastageRate and outputRate are held as text, and the class relates neither to
         * plannedOutput, actualPlan or demand. Any formula linking these figures lives with the
         * caller.
         */
        private String plannedOutput;
        private String actualPlan;
        private String demand;
        private String wastageRate;
        private String outputRate;
        private List<MaterielJsonBean> materielJson;

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getPlannedOutput() {
            return plannedOutput;
        }

        public String getActualPlan() {
            return actualPlan;
        }

        public String getDemand() {
            return demand;
        }

        public String getWastageRate() {
            return wastageRate;
        }

        public String getOutputRate() {
            return outputRate;
        }

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        /**
         * Combines procedure fields (procedureId, procedureName, procedureSort) with product
         * fields (productId, productColorId, names, unit) in one row, and fans out to a list of
         * factories.
         */
        public static class MaterielJsonBean implements Serializable {
            private List<MaterielFactoryJsonBean> factoryJson;
            private String planOutput;
            private String procedureName;
            private String productColorName;
            private String productName;
            private String demand;
            private String planned;
            /**
             * procedureSort is a String, so sorting rows by it compares text: "10" sorts before
             * "9" unless the values are parsed to numbers first.
             */
            private String procedureSort;
            private String unit;
            /**
             * procedureId is an int, while productId and productColorId are longs. procedureId and
             * productColorId have only setters in this class, so neither can be read back through
             * it.
             */
            private int procedureId;
            private long productId;
            private long productColorId;
            /**
             * planOutput and planProduction are separate fields. planOutput has only a getter and
             * planProduction only a setter, so a value written with setPlanProduction is not what
             * getPlanOutput returns.
             */
            private String planProduction;

            public List<MaterielFactoryJsonBean> getFactoryJson() {
                return factoryJson;
            }

            public String getPlanOutput() {
                return planOutput;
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

            public String getPlanned() {
                return planned;
            }

            public String getProcedureSort() {
                return procedureSort;
            }

            public String getUnit() {
                return unit;
            }

            /**
             * procedureSort, procedureName and procedureId are set one at a time, and nothing
             * keeps them consistent. A caller that moves a row to another procedure has to update
             * all three.
             */
            public void setProcedureSort(String procedureSort) {
                this.procedureSort = procedureSort;
            }

            public void setProcedureName(String procedureName) {
                this.procedureName = procedureName;
            }

            public void setProcedureId(int procedureId) {
                this.procedureId = procedureId;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setPlanProduction(String planProduction) {
                this.planProduction = planProduction;
            }

            /**
             * A factory's share of a material row: its wastageRate and planned amount as text,
             * plus the list of materials assigned to it. factoryId is an int that has only a
             * setter.
             */
            public static class MaterielFactoryJsonBean implements Serializable {
                private String factoryName;
                private List<FactoryMaterielJsonBean> factoryMaterielJson;
                private String wastageRate;
                private String planned;
                private int factoryId;

                public String getFactoryName() {
                    return factoryName;
                }

                public void setFactoryName(String factoryName) {
                    this.factoryName = factoryName;
                }

                public List<FactoryMaterielJsonBean> getFactoryMaterielJson() {
                    return factoryMaterielJson;
                }

                public String getWastageRate() {
                    return wastageRate;
                }

                public void setWastageRate(String wastageRate) {
                    this.wastageRate = wastageRate;
                }

                public String getPlanned() {
                    return planned;
                }

                public void setPlanned(String planned) {
                    this.planned = planned;
                }

                /**
                 * Stores the given list by reference, replacing any previous list; a null argument
                 * leaves the factory with no material list.
                 */
                public void setFactoryMaterielJson(List<FactoryMaterielJsonBean> factoryMaterielJson) {
                    this.factoryMaterielJson = factoryMaterielJson;
                }

                public void setFactoryId(int factoryId) {
                    this.factoryId = factoryId;
                }

                /**
                 * plannedBefore and planned are independent fields, and setPlanned never touches
                 * plannedBefore. If an earlier value must be kept, the caller has to copy it into
                 * plannedBefore before overwriting planned. convers is a flag and rateValue a text
                 * rate, and the class applies neither to planned: with planned "100" and rateValue
                 * "0.9", planned still reads "100" until the caller computes and stores a new
                 * value.
                 */
                public static class FactoryMaterielJsonBean implements Serializable {
                    private String unit;
                    private String plannedBefore;
                    private String productColorName;
                    private String productName;
                    private String planned;
                    private long productId;
                    private String rateValue;
                    private boolean convers;
                    private long productColorId;

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    public String getPlannedBefore() {
                        return plannedBefore;
                    }

                    public void setPlannedBefore(String plannedBefore) {
                        this.plannedBefore = plannedBefore;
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

                    public void setProductId(long productId) {
                        this.productId = productId;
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

                    public long getProductId() {
                        return productId;
                    }

                    public String getRateValue() {
                        return rateValue;
                    }

                    public void setRateValue(String rateValue) {
                        this.rateValue = rateValue;
                    }

                    public boolean isConvers() {
                        return convers;
                    }

                    public void setConvers(boolean convers) {
                        this.convers = convers;
                    }

                    /**
                     * Unlike productId, productColorId has no getter here, so a value set through
                     * this method cannot be read back through this class.
                     */
                    public void setProductColorId(long productColorId) {
                        this.productColorId = productColorId;
                    }
                }
            }
        }
    }

    /**
     * A product line that can be selected: select starts false and changes only through setSelect.
     * number stays text, so quantities must be parsed before summing; joined as strings, "2.5" and
     * "3" give "2.53".
     */
    public static class ProJsonBean implements Serializable {
        private String productName;
        private String number;
        private String productColorName;
        private String unit;
        private boolean select;
        /**
         * Both ids are long primitives, so an unset id reads 0, and callers cannot tell it apart
         * from an id whose value really is 0.
         */
        private long productId;
        private long productColorId;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public long getProductId() {
            return productId;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }
    }
}
