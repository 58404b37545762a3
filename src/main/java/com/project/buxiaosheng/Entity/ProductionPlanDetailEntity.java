/*
 * Carries one production plan's detail as four independent parts. The first is a header bean with
 * plan and order numbers, dates, notes and counts. The second is a list of product groups, each
 * holding product lines. The third is a list of procedures, each fanning out to factories with
 * demand, progress and date fields, and the fourth is a flat list of materials. The four parts
 * hold no references to one another. Apart from the expand flag on a product group, every field is
 * exposed only through a getter and keeps its Java default until written from outside these
 * methods.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 生产计划详情
 */
public class ProductionPlanDetailEntity implements Serializable {
    /**
     * Null until filled. The getter returns the stored bean itself, so changes made through it
     * show up in this entity.
     */
    private ProductionPlanBean productionPlan;
    public ProductionPlanBean getProductionPlan() { return productionPlan; }

    /**
     * This list and the two below may each be null, and their getters return the live list rather
     * than a copy.
     */
    private List<ProJsonBean> proJson;
    public List<ProJsonBean> getProJson() { return proJson; }

    private List<ProcedureJsonBean> procedureJson;
    public List<ProcedureJsonBean> getProcedureJson() { return procedureJson; }

    private List<MaterielJsonBean> materielJson;
    public List<MaterielJsonBean> getMaterielJson() { return materielJson; }

    /**
     * id and the count fields are primitives, so a missing value reads as 0 rather than null.
     * Dates, plan and order numbers and quantities are kept as unparsed text.
     */
    public static class ProductionPlanBean implements Serializable {
        private long id;
        public long getId() { return id; }

        private int type;
        public int getType() { return type; }

        private String orderNo;
        public String getOrderNo() { return orderNo; }

        private String planNo;
        public String getPlanNo() { return planNo; }

        private String createdDate;
        public String getCreatedDate() { return createdDate; }

        private String planStartDate;
        public String getPlanStartDate() { return planStartDate; }

        private String planEndDate;
        public String getPlanEndDate() { return planEndDate; }

        private String requirement;
        public String getRequirement() { return requirement; }

        private String remark;
        public String getRemark() { return remark; }

        /**
         * imgs is one String, and the class does no splitting or parsing of it.
         */
        private String imgs;
        public String getImgs() { return imgs; }

        private int productCount;
        public int getProductCount() { return productCount; }

        private int colorCount;
        public int getColorCount() { return colorCount; }

        private String number;
        public String getNumber() { return number; }
    }

    /**
     * expand is the only field in this file with a setter, so it is the only state here that can
     * change after the object is filled. It starts false and changes only through setExpand.
     */
    public static class ProJsonBean implements Serializable {
        private int merge;
        public int getMerge() { return merge; }

        private boolean expand;
        public boolean isExpand() { return expand; }
        public void setExpand(boolean expand) { this.expand = expand; }

        private int productCount;
        public int getProductCount() { return productCount; }

        private int colorCount;
        public int getColorCount() { return colorCount; }

        private String number;
        public String getNumber() { return number; }

        /**
         * demand, completed and unCompleted are stored separately, and nothing here computes one
         * from the others. A group with demand "10" and completed "4" shows whatever unCompleted
         * was stored, not a computed "6".
         */
        private String demand;
        public String getDemand() { return demand; }

        private String completed;
        public String getCompleted() { return completed; }

        private String unCompleted;
        public String getUnCompleted() { return unCompleted; }

        /**
         * Nested two levels down: a group holds productList, which holds the product lines. For a
         * given group the list may be null.
         */
        private List<ProductListBean> productList;
        public List<ProductListBean> getProductList() { return productList; }

        /**
         * pplId and planId are long primitives that default to 0. number is text, paired with a
         * separate unit string.
         */
        public static class ProductListBean implements Serializable {
            private long pplId;
            public long getPplId() { return pplId; }

            private long planId;
            public long getPlanId() { return planId; }

            private String productName;
            public String getProductName() { return productName; }

            private String productColorName;
            public String getProductColorName() { return productColorName; }

            private String number;
            public String getNumber() { return number; }

            private String unit;
            public String getUnit() { return unit; }
        }
    }

    /**
     * Each procedure owns its own factory list, and nothing in the types prevents the same
     * factoryId from appearing under several procedures with separate progress figures.
     */
    public static class ProcedureJsonBean implements Serializable {
        private long procedureId;
        public long getProcedureId() { return procedureId; }

        private String procedureName;
        public String getProcedureName() { return procedureName; }

        private List<FactoryJsonBean> factoryJson;
        public List<FactoryJsonBean> getFactoryJson() { return factoryJson; }

        public static class FactoryJsonBean implements Serializable {
            private long factoryId;
            public long getFactoryId() { return factoryId; }

            private String factoryName;
            public String getFactoryName() { return factoryName; }

            private String demand;
            public String getDemand() { return demand; }

            private String completed;
            public String getCompleted() { return completed; }

            private String unCompleted;
            public String getUnCompleted() { return unCompleted; }

            /**
             * startDate and endDate are unparsed text. Comparing them as dates needs parsing
             * first, because string order matches date order only for fixed-width formats.
             */
            private String startDate;
            public String getStartDate() { return startDate; }

            private String endDate;
            public String getEndDate() { return endDate; }

            /**
             * remaining and remainingType are two separate strings, and the class does not
             * interpret remainingType, so any reading of remaining that depends on it is left to
             * the caller.
             */
            private String remaining;
            public String getRemaining() { return remaining; }

            private String remainingType;
            public String getRemainingType() { return remainingType; }
        }
    }

    /**
     * A flat material row keyed by productId and productColorId. Both are long primitives, so each
     * reads 0 when absent.
     */
    public static class MaterielJsonBean implements Serializable {
        private long productId;
        public long getProductId() { return productId; }

        private String productName;
        public String getProductName() { return productName; }

        private long productColorId;
        public long getProductColorId() { return productColorId; }

        private String productColorName;
        public String getProductColorName() { return productColorName; }

        private String number;
        public String getNumber() { return number; }

        private String unit;
        public String getUnit() { return unit; }
    }
}
