/*
 * Models a production appointment: a header bean plus a detail tree that runs product, color,
 * material, material color, batch and then value entries. Each level is a static nested
 * Serializable class holding a List of the next level. Serializing the root therefore writes the
 * whole tree, provided the stored lists are themselves serializable, as ArrayList is. Every list
 * field starts as null, so code walking the tree must check each level before iterating. Accessors
 * only read and write fields; quantities stay as strings and are never summed or checked against
 * their totals here.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the two fields below belong to the outer class; all structure beneath them is reached
 * through the nested types.
 */
public class ProductionDetailEntity implements Serializable {
  private ProductionAppointBean productionAppoint;
  /**
   * One entry per product; each entry then fans out into colors, so the list sizes multiply down
   * the tree.
   */
  private List<DetailArrayBean> detailArray;

  /**
   * Returns the stored list itself, so edits made through it change this entity; unset, it is
   * null.
   */
  public List<DetailArrayBean> getDetailArray() { return detailArray; }

  public ProductionAppointBean getProductionAppoint() { return productionAppoint; }

  public void setDetailArray(List<DetailArrayBean> detailArray) { this.detailArray = detailArray; }

  public void setProductionAppoint(ProductionAppointBean productionAppoint) { this.productionAppoint = productionAppoint; }

  /**
   * Header data for the appointment, with no reference to detailArray; keeping the two consistent
   * is up to whoever fills them.
   */
  public static class ProductionAppointBean implements Serializable {
    private String address;
    private String appointNo;
    /**
     * Both dates are kept as text in whatever form was set, so sorting or comparing them as times
     * needs parsing first.
     */
    private String createdDate;
    private int factoryId;
    private String factoryName;
    /**
     * id, planId, procedureId, initiatorId and purchaserId are long, but factoryId is an int, so
     * values above Integer.MAX_VALUE do not fit factoryId.
     */
    private long id;
    /**
     * A single String rather than a list; any splitting into separate ids happens outside this
     * class.
     */
    private String idList;
    private String imgs;
    private long initiatorId;
    private String initiatorName;
    private String lastUpdatedBy;
    private String lastUpdatedDate;
    /**
     * An int code with no range check; unset, it reads as 0.
     */
    private int materielType;
    private String number;
    private String phone;
    private long planId;
    private long procedureId;
    private String procedureName;
    private long purchaserId;
    private String purchaserName;
    private String remark;

    public String getAddress() { return address; }

    public String getAppointNo() { return appointNo; }

    public String getCreatedDate() { return createdDate; }

    public int getFactoryId() { return factoryId; }

    public String getFactoryName() { return factoryName; }

    public long getId() { return id; }

    public String getIdList() { return idList; }

    public String getImgs() { return imgs; }

    public long getInitiatorId() { return initiatorId; }

    public String getInitiatorName() { return initiatorName; }

    public String getLastUpdatedBy() { return lastUpdatedBy; }

    public String getLastUpdatedDate() { return lastUpdatedDate; }

    public int getMaterielType() { return materielType; }

    public String getNumber() { return number; }

    public String getPhone() { return phone; }

    public long getPlanId() { return planId; }

    public long getProcedureId() { return procedureId; }

    public String getProcedureName() { return procedureName; }

    public long getPurchaserId() { return purchaserId; }

    public String getPurchaserName() { return purchaserName; }

    public String getRemark() { return remark; }

    public void setAddress(String address) { this.address = address; }

    public void setAppointNo(String appointNo) { this.appointNo = appointNo; }

    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

    public void setFactoryId(int factoryId) { this.factoryId = factoryId; }

    public void setFactoryName(String factoryName) { this.factoryName = factoryName; }

    public void setId(long id) { this.id = id; }

    public void setIdList(String idList) { this.idList = idList; }

    public void setImgs(String imgs) { this.imgs = imgs; }

    public void setInitiatorId(long initiatorId) { this.initiatorId = initiatorId; }

    public void setInitiatorName(String initiatorName) { this.initiatorName = initiatorName; }

    public void setLastUpdatedBy(String lastUpdatedBy) { this.lastUpdatedBy = lastUpdatedBy; }

    public void setLastUpdatedDate(String lastUpdatedDate) { this.lastUpdatedDate = lastUpdatedDate; }

    public void setMaterielType(int materielType) { this.materielType = materielType; }

    public void setNumber(String number) { this.number = number; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setPlanId(long planId) { this.planId = planId; }

    public void setProcedureId(long procedureId) { this.procedureId = procedureId; }

    public void setProcedureName(String procedureName) { this.procedureName = procedureName; }

    public void setPurchaserId(long purchaserId) { this.purchaserId = purchaserId; }

    public void setPurchaserName(String purchaserName) { this.purchaserName = purchaserName; }

    public void setRemark(String remark) { this.remark = remark; }
  }

  /**
   * Second level of the tree: one product with its unit and the colors requested for it.
   */
  public static class DetailArrayBean implements Serializable {
    private String productName;
    private String unitName;
    /**
     * Each color entry carries its own material list, so one product with two colors and three
     * materials each yields six MaterialArrayBean entries.
     */
    private List<ColorArrayBean> colorArray;

    public List<ColorArrayBean> getColorArray() { return colorArray; }

    public String getProductName() { return productName; }

    public String getUnitName() { return unitName; }

    public void setColorArray(List<ColorArrayBean> colorArray) { this.colorArray = colorArray; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setUnitName(String unitName) { this.unitName = unitName; }

    /**
     * Reached by its full path ProductionDetailEntity.DetailArrayBean.ColorArrayBean; each deeper
     * type adds one more segment to that path.
     */
    public static class ColorArrayBean implements Serializable {
      private String demand;
      /**
       * An int code stored unchecked; it defaults to 0 when never set.
       */
      private int feedType;
      private String productColorName;
      /**
       * demand and requirement are separate free-text strings with no link between them enforced
       * here.
       */
      private String requirement;
      private List<MaterialArrayBean> materialArray;

      public String getDemand() { return demand; }

      public int getFeedType() { return feedType; }

      public String getProductColorName() { return productColorName; }

      public String getRequirement() { return requirement; }

      public List<MaterialArrayBean> getMaterialArray() { return materialArray; }

      public void setDemand(String demand) { this.demand = demand; }

      public void setFeedType(int feedType) { this.feedType = feedType; }

      public void setProductColorName(String productColorName) { this.productColorName = productColorName; }

      public void setRequirement(String requirement) { this.requirement = requirement; }

      public void setMaterialArray(List<MaterialArrayBean> materialArray) { this.materialArray = materialArray; }

      /**
       * Fourth level: one material by name, split further by color.
       */
      public static class MaterialArrayBean implements Serializable {
        private String productName;
        private List<MaterialColorArrayBean> materialColorArray;

        public List<MaterialColorArrayBean> getMaterialColorArray() { return materialColorArray; }

        public String getProductName() { return productName; }

        public void setMaterialColorArray(List<MaterialColorArrayBean> materialColorArray) { this.materialColorArray = materialColorArray; }

        public void setProductName(String productName) { this.productName = productName; }

        /**
         * Groups one material color with the batches drawn for it.
         */
        public static class MaterialColorArrayBean implements Serializable {
          /**
           * outNumber and total are independent strings; nothing here checks that they agree with
           * the sums of the batch entries below.
           */
          private String outNumber;
          private String productColorName;
          private String total;
          private List<BatchArrayBean> batchArray;

          public List<BatchArrayBean> getBatchArray() { return batchArray; }

          public String getOutNumber() { return outNumber; }

          public String getProductColorName() { return productColorName; }

          public String getTotal() { return total; }

          public void setBatchArray(List<BatchArrayBean> batchArray) { this.batchArray = batchArray; }

          public void setOutNumber(String outNumber) { this.outNumber = outNumber; }

          public void setProductColorName(String productColorName) { this.productColorName = productColorName; }

          public void setTotal(String total) { this.total = total; }

          /**
           * A batch drawn for one material color, with its own value entries below.
           */
          public static class BatchArrayBean implements Serializable {
            /**
             * The accessor pair is getBatchNUmber and setBatchNUmber, so anything binding by
             * property name must use that exact casing; it does not match ValueJsonBean's
             * batchNumber.
             */
            private String batchNUmber;
            private String number;
            private String total;
            /**
             * Leaf list of the tree; unset, it is null rather than empty.
             */
            private List<ValueJsonBean> valueJson;

            public String getBatchNUmber() { return batchNUmber; }

            public String getNumber() { return number; }

            public String getTotal() { return total; }

            public List<ValueJsonBean> getValueJson() { return valueJson; }

            public void setBatchNUmber(String batchNUmber) { this.batchNUmber = batchNUmber; }

            public void setNumber(String number) { this.number = number; }

            public void setTotal(String total) { this.total = total; }

            public void setValueJson(List<ValueJsonBean> valueJson) { this.valueJson = valueJson; }

            /**
             * Deepest type, with full path
             * ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean.ValueJsonBean,
             * so imports or references must spell out every segment.
             */
            public static class ValueJsonBean implements Serializable {
              private String batchNumber;
              /**
               * houseId, id, stockId and pmId are longs that default to 0 when unset.
               */
              private long houseId;
              private String houseName;
              /**
               * houseTotal, houseValue, number, numberBefore and total are all text; no comparison
               * or arithmetic between them happens here.
               */
              private String houseTotal;
              private String houseValue;
              private long id;
              private String number;
              private String numberBefore;
              private long stockId;
              private String total;
              private String unitName;
              /**
               * pinNumber and pmId have setters and getters like the other fields and take part in
               * serialization the same way.
               */
              private String pinNumber;
              private long pmId;

              public String getBatchNumber() { return batchNumber; }

              public long getHouseId() { return houseId; }

              public String getHouseName() { return houseName; }

              public String getHouseTotal() { return houseTotal; }

              public String getHouseValue() { return houseValue; }

              public long getId() { return id; }

              public String getNumber() { return number; }

              public String getNumberBefore() { return numberBefore; }

              public long getStockId() { return stockId; }

              public String getTotal() { return total; }

              public String getUnitName() { return unitName; }

              public String getPinNumber() {
                return pinNumber;
              }

              public long getPmId() {
                return pmId;
              }

              public void setBatchNumber(String batchNumber) { this.batchNumber = batchNumber; }

              public void setHouseId(long houseId) { this.houseId = houseId; }

              public void setHouseName(String houseName) { this.houseName = houseName; }

              public void setHouseTotal(String houseTotal) { this.houseTotal = houseTotal; }

              public void setHouseValue(String houseValue) { this.houseValue = houseValue; }

              public void setId(long id) { this.id = id; }

              public void setNumber(String number) { this.number = number; }

              public void setNumberBefore(String numberBefore) { this.numberBefore = numberBefore; }

              public void setStockId(long stockId) { this.stockId = stockId; }

              public void setTotal(String total) { this.total = total; }

              public void setUnitName(String unitName) { this.unitName = unitName; }

              public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
              }

              public void setPmId(long pmId) {
                this.pmId = pmId;
              }

            }
          }
        }
      }
    }
  }
}
