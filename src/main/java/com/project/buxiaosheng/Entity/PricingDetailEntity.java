/*
 * Read-only detail of production procedures for a pricing check: plan figures, counts of colours
 * and products, product lines in proJson, and procedures with their per-factory planned amounts in
 * procedureJson. Apart from ProJsonBean.setNumber, every field has a getter only and is filled
 * from outside.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 生产工序明细（核价详情）
 */
public class PricingDetailEntity implements Serializable {
    /**
     * The plan and rate figures from here on are Strings, so any arithmetic with them needs
     * parsing first.
     */
    private String actualPlan;
    public String getActualPlan() { return actualPlan; }

    /**
     * This is a primitive int count, and nothing here checks it against the lists below.
     */
    private int colorCount;
    public int getColorCount() { return colorCount; }

    private String demand;
    public String getDemand() { return demand; }

    private String labelNumber;
    public String getLabelNumber() { return labelNumber; }

    private String number;
    public String getNumber() { return number; }

    private String outputRate;
    public String getOutputRate() { return outputRate; }

    private String plannedOutput;
    public String getPlannedOutput() { return plannedOutput; }

    /**
     * This is a primitive int, and it is not computed from proJson.
     */
    private int productCount;
    public int getProductCount() { return productCount; }

    private String wastageRate;
    public String getWastageRate() { return wastageRate; }

    /**
     * These are the product lines of the detail, each with name, colour, number and unit. The list
     * is null if never filled.
     */
    private List<ProJsonBean> proJson;
    public List<ProJsonBean> getProJson() { return proJson; }

    private List<ProcedureJsonBean> procedureJson;
    public List<ProcedureJsonBean> getProcedureJson() { return procedureJson; }

    public static class ProJsonBean implements Serializable {
        private String productName;
        public String getProductName() { return productName; }

        private String productColorName;
        public String getProductColorName() { return productColorName; }

        private String number;
        public String getNumber() { return number; }
        /**
         * This is the only setter in the file, so the number on a product line is the one value
         * that can be rewritten after the object is filled.
         */
        public void setNumber(String number) { this.number = number; }

        private String unit;
        public String getUnit() { return unit; }
    }

    public static class ProcedureJsonBean implements Serializable {
        private String procedureName;
        public String getProcedureName() { return procedureName; }

        private String productName;
        public String getProductName() { return productName; }

        private String demand;
        public String getDemand() { return demand; }

        /**
         * The planned production and the planned amount below are kept as two separate text
         * fields.
         */
        private String planProduction;
        public String getPlanProduction() { return planProduction; }

        private String planned;
        public String getPlanned() { return planned; }

        /**
         * This holds the planned amount for each factory in the procedure. Nothing here checks
         * that the factory amounts add up to planned.
         */
        private List<FactoryJsonBean> factoryJson;
        public List<FactoryJsonBean> getFactoryJson() { return factoryJson; }

        public static class FactoryJsonBean implements Serializable {
            private String factoryName;
            public String getFactoryName() { return factoryName; }

            private String planned;
            public String getPlanned() { return planned; }
        }
    }
}
