/*
 * Editable procedure for simple mode, holding its id, name, sort position and a list of factory
 * settings. All fields except procedureId have a setter, and every setter stores the value it is
 * given with no checks. FactoryJson has the same fields as PlanDetailEntity's FactoryJsonBean
 * except that it lacks procedureName and adds factoryId, and here each field can be set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 简易模式的工序：工序名、顺序和各加工厂
 */
public class ProcedureEntity implements Serializable {
    /**
     * The id has a getter but no setter, so an instance built in code keeps id 0 unless it is
     * filled by reflection or deserialization.
     */
    private int procedureId;
    public int getProcedureId() { return procedureId; }

    private String procedureName;
    public String getProcedureName() { return procedureName; }
    public void setProcedureName(String procedureName) { this.procedureName = procedureName; }

    private int procedureSort;
    /**
     * The sort position is stored as given, with no check for duplicates among other procedures.
     */
    public int getProcedureSort() { return procedureSort; }
    public void setProcedureSort(int procedureSort) { this.procedureSort = procedureSort; }

    private List<FactoryJson> factoryJson;
    public List<FactoryJson> getFactoryJson() { return factoryJson; }
    /**
     * The setter stores the list reference itself. Later changes to the passed list therefore show
     * through getFactoryJson, and passing null clears it.
     */
    public void setFactoryJson(List<FactoryJson> factoryJson) { this.factoryJson = factoryJson; }

    /**
     * These are one factory's settings for the procedure: its id and name, costs, a wastage rate,
     * the output product, colour and unit, and a valuation type.
     */
    public static class FactoryJson implements Serializable {
        private int factoryId;
        public int getFactoryId() { return factoryId; }
        public void setFactoryId(int factoryId) { this.factoryId = factoryId; }

        private String factoryName;
        public String getFactoryName() { return factoryName; }
        public void setFactoryName(String factoryName) { this.factoryName = factoryName; }

        /**
         * The other cost is text and is kept separate from productionPrice. No total is computed
         * here.
         */
        private String otherCost;
        public String getOtherCost() { return otherCost; }
        public void setOtherCost(String otherCost) { this.otherCost = otherCost; }

        /**
         * The output product and colour ids are ints, and they read 0 when unset.
         */
        private int outputProductId;
        public int getOutputProductId() { return outputProductId; }
        public void setOutputProductId(int outputProductId) { this.outputProductId = outputProductId; }

        private String outputProductName;
        public String getOutputProductName() { return outputProductName; }
        public void setOutputProductName(String outputProductName) { this.outputProductName = outputProductName; }

        private int outputProductColorId;
        public int getOutputProductColorId() { return outputProductColorId; }
        public void setOutputProductColorId(int outputProductColorId) { this.outputProductColorId = outputProductColorId; }

        private String outputProductColorName;
        public String getOutputProductColorName() { return outputProductColorName; }
        public void setOutputProductColorName(String outputProductColorName) { this.outputProductColorName = outputProductColorName; }

        /**
         * The output unit is separate from unit, so a factory's input and output units can differ.
         */
        private String outputProductUnit;
        public String getOutputProductUnit() { return outputProductUnit; }
        public void setOutputProductUnit(String outputProductUnit) { this.outputProductUnit = outputProductUnit; }

        private String productionPrice;
        public String getProductionPrice() { return productionPrice; }
        public void setProductionPrice(String productionPrice) { this.productionPrice = productionPrice; }

        private String unit;
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }

        /**
         * This is an int code whose values are not defined in this class.
         */
        private int valuationType;
        public int getValuationType() { return valuationType; }
        public void setValuationType(int valuationType) { this.valuationType = valuationType; }

        /**
         * The wastage rate is kept as text, and no format or range is enforced.
         */
        private String wastageRate;
        public String getWastageRate() { return wastageRate; }
        public void setWastageRate(String wastageRate) { this.wastageRate = wastageRate; }
    }
}
