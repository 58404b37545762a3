/*
 * Models a tracked production plan as a tree. TrackPlanEntity holds one ProductionScheduleBean
 * header and a list of ProJsonBean products. Each product holds ColorJsonBean colors, each color
 * holds two BatchJsonBean lists, each batch holds LinkJsonBean entries, each entry holds
 * MaterielJson lines, and each line holds HouseJsonBean amounts. Nested lists start as empty
 * ArrayLists and are mostly filled by mutating the list a getter returns. Java serialization of
 * the whole tree succeeds only when every list a setter put in place, and its elements, are
 * serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackPlanEntity implements Serializable {
    /**
     * Neither top-level field has a setter or initializer, so on a new instance both getters
     * return null. Unlike the nested beans, proJson gets no empty-list default, so callers must
     * null-check it.
     */
    private ProductionScheduleBean productionSchedule;
    private List<ProJsonBean> proJson;

    public ProductionScheduleBean getProductionSchedule() {
        return productionSchedule;
    }

    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    /**
     * Read-only schedule header: order number, factory id and name, assignee id and name,
     * requirements, remark, imgs, creation date and realName. factoryId is a long while assignId
     * is an int, so only the former holds ids beyond int range.
     */
    public static class ProductionScheduleBean implements Serializable {
        private String orderNo;
        private long factoryId;
        private String factoryName;
        private int assignId;
        private String assignName;
        private String requirements;
        private String remark;
        /**
         * imgs is a single String. Any splitting into separate images is left to callers.
         */
        private String imgs;
        private String createdDate;
        private String realName;

        public String getOrderNo() {
            return orderNo;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public int getAssignId() {
            return assignId;
        }

        public String getAssignName() {
            return assignName;
        }

        public String getRequirements() {
            return requirements;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgs() {
            return imgs;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getRealName() {
            return realName;
        }
    }

    /**
     * Groups a list of LinkJsonBean entries with a procedure id and name, an int trackType and a
     * batchNumber. Its scalar fields are all changed through setters.
     */
    public static class BatchJsonBean implements Serializable {
        /**
         * linkJson starts as an empty ArrayList and has no setter. getLinkJson returns this bean's
         * own list, not a copy, so callers add entries by mutating it.
         */
        private List<LinkJsonBean> linkJson = new ArrayList<>();
        private String procedureName;
        private int trackType;
        private int procedureId;
        private String batchNumber;
        private String lastUpdatedDate;

        public List<LinkJsonBean> getLinkJson() {
            return linkJson;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public int getTrackType() {
            return trackType;
        }

        public void setTrackType(int trackType) {
            this.trackType = trackType;
        }

        public int getProcedureId() {
            return procedureId;
        }

        public void setProcedureId(int procedureId) {
            this.procedureId = procedureId;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }
    }

    /**
     * Per-color node with product and color ids, names, a planned string, a color remark and two
     * separate BatchJsonBean lists, detailJson and batchJson.
     */
    public static class ColorJsonBean implements Serializable {
        /**
         * Both lists are created empty and have no setters, and each getter returns the live list.
         * The two lists are filled independently and share a bean only if a caller adds the same
         * instance to both.
         */
        private List<BatchJsonBean> detailJson = new ArrayList<>();
        private long productId;
        private String productName;
        private long productColorId;
        private String unitName;
        private String colorRemark;
        /**
         * planned is text, so any numeric comparison against it needs parsing by the caller.
         */
        private String planned;
        private String productColorName;
        private List<BatchJsonBean> batchJson = new ArrayList<>();

        public List<BatchJsonBean> getDetailJson() {
            return detailJson;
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

        public long getProductColorId() {
            return productColorId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getColorRemark() {
            return colorRemark;
        }

        public void setColorRemark(String colorRemark) {
            this.colorRemark = colorRemark;
        }

        public String getPlanned() {
            return planned;
        }

        public void setPlanned(String planned) {
            this.planned = planned;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }
    }

    /**
     * Entry in a BatchJsonBean's linkJson list: production type, link id, name and sort order,
     * procedure id, estimated start and end dates, actual and estimated plan numbers as Strings,
     * imgs, a remark and its material lines. Every field is freely settable with no checks.
     */
    public static class LinkJsonBean implements Serializable {
        private int productionType;
        private int linkId;
        private String linkName;
        private int procedureId;
        private String estimateStartDate;
        private String estimateEndDate;
        /**
         * linkSort is a plain int and nothing here orders entries by it, so any sorting happens in
         * the caller.
         */
        private int linkSort;
        private String lastUpdatedDate;
        private String actualPlanNumber;
        private String estimatePlanNumber;
        private String imgs;
        /**
         * materielJson starts as an empty ArrayList but, unlike the other nested lists, can be
         * replaced through setMaterielJson. That setter stores the passed list as is, and passing
         * null makes getMaterielJson return null.
         */
        private List<MaterielJson> materielJson = new ArrayList<>();
        private String remark;

        public int getProductionType() {
            return productionType;
        }

        public void setProductionType(int productionType) {
            this.productionType = productionType;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public int getProcedureId() {
            return procedureId;
        }

        public void setProcedureId(int procedureId) {
            this.procedureId = procedureId;
        }

        public String getEstimateStartDate() {
            return estimateStartDate;
        }

        public void setEstimateStartDate(String estimateStartDate) {
            this.estimateStartDate = estimateStartDate;
        }

        public String getEstimateEndDate() {
            return estimateEndDate;
        }

        public void setEstimateEndDate(String estimateEndDate) {
            this.estimateEndDate = estimateEndDate;
        }

        public int getLinkSort() {
            return linkSort;
        }

        public void setLinkSort(int linkSort) {
            this.linkSort = linkSort;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public String getActualPlanNumber() {
            return actualPlanNumber;
        }

        public void setActualPlanNumber(String actualPlanNumber) {
            this.actualPlanNumber = actualPlanNumber;
        }

        public String getEstimatePlanNumber() {
            return estimatePlanNumber;
        }

        public void setEstimatePlanNumber(String estimatePlanNumber) {
            this.estimatePlanNumber = estimatePlanNumber;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public List<MaterielJson> getMaterielJson() {
            return materielJson;
        }

        public void setMaterielJson(List<MaterielJson> materielJson) {
            this.materielJson = materielJson;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One material line of a link: product and color ids and names, batchNum, an int materielType,
     * value and number as Strings, an int total, a unit name and per-house amounts.
     */
    public static class MaterielJson implements Serializable {
        private long productColorId;
        /**
         * houseJson is created empty and has no setter, so entries are added through the list
         * returned by getHouseJson.
         */
        private List<HouseJsonBean> houseJson = new ArrayList<>();
        private String batchNum;
        private int materielType;
        private String value;
        private String number;
        private String productColorName;
        private long productId;
        private String productName;
        /**
         * total is an int while number is a String, so converting between them is left to callers.
         */
        private int total;
        private String unitName;

        public long getProductColorId() {
            return productColorId;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public int getMaterielType() {
            return materielType;
        }

        public void setMaterielType(int materielType) {
            this.materielType = materielType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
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

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Per-house amount for a material: batchNumber, a String number and an int total. Each
         * field has a getter and setter without checks, so negative totals or null text are stored
         * as given.
         */
        public static class HouseJsonBean implements Serializable {
            private String batchNumber;
            private String number;
            private int total;

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }

    /**
     * Product node directly under TrackPlanEntity.proJson, with product id, name, unit and its
     * colorJson list.
     */
    public static class ProJsonBean implements Serializable {
        /**
         * colorJson starts empty, but setColorJson can swap in another list or null, and it keeps
         * the caller's reference.
         */
        private List<ColorJsonBean> colorJson = new ArrayList<>();
        private String productName;
        private long productId;
        private String unitName;

        public List<ColorJsonBean> getColorJson() {
            return colorJson;
        }

        public void setColorJson(List<ColorJsonBean> colorJson) {
            this.colorJson = colorJson;
        }

        public String getProductName() {
            return productName;
        }

        public long getProductId() {
            return productId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
