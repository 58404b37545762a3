/*
 * Carries one pricing plan together with the product entries attached to it, as a Serializable
 * outer bean with two properties. The plan header lives in the static nested PricingPlanBean. The
 * product list reuses a nested type of PricingPlanningEntity, so changes to that type reach this
 * class too. All accessors are plain field reads and writes with no validation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class PlanningDetailEntity implements Serializable {
  private PricingPlanBean pricingPlan;
  /**
   * The getter hands back this same list reference, not a copy, so adding to or removing from the
   * returned list changes this entity directly; unset, it is null.
   */
  private List<PricingPlanningEntity.MaterielJsonBean> productJson;

  public PricingPlanBean getPricingPlan() { return pricingPlan; }

  public List<PricingPlanningEntity.MaterielJsonBean> getProductJson() { return productJson; }

  public void setPricingPlan(PricingPlanBean pricingPlan) { this.pricingPlan = pricingPlan; }

  public void setProductJson(List<PricingPlanningEntity.MaterielJsonBean> productJson) { this.productJson = productJson; }

  /**
   * Static nested, so it can be built on its own with new PlanningDetailEntity.PricingPlanBean()
   * and holds no link to an outer instance.
   */
  public static class PricingPlanBean {
    private String demand;
    private int id;
    /**
     * Rates, demand and output quantities are kept as strings; no arithmetic happens here, so
     * parsing and any rounding fall to the caller.
     */
    private String outputRate;
    private String planName;
    private String plannedOutput;
    /**
     * productColorId is a String while productId and id are ints, so comparing a color id with an
     * int id needs an explicit conversion.
     */
    private String productColorId;
    private String productColorName;
    private int productId;
    private String productName;
    private String unitName;
    private String wastageRate;

    public String getDemand() { return demand; }

    public int getId() { return id; }

    public String getOutputRate() { return outputRate; }

    public String getPlanName() { return planName; }

    public String getPlannedOutput() { return plannedOutput; }

    public String getProductColorId() { return productColorId; }

    public String getProductColorName() { return productColorName; }

    public int getProductId() { return productId; }

    public String getProductName() { return productName; }

    public String getUnitName() { return unitName; }

    public String getWastageRate() { return wastageRate; }

    public void setDemand(String demand) { this.demand = demand; }

    public void setId(int id) { this.id = id; }

    public void setOutputRate(String outputRate) { this.outputRate = outputRate; }

    public void setPlanName(String planName) { this.planName = planName; }

    public void setPlannedOutput(String plannedOutput) { this.plannedOutput = plannedOutput; }

    public void setProductColorId(String productColorId) { this.productColorId = productColorId; }

    public void setProductColorName(String productColorName) { this.productColorName = productColorName; }

    public void setProductId(int productId) { this.productId = productId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setUnitName(String unitName) { this.unitName = unitName; }

    public void setWastageRate(String wastageRate) { this.wastageRate = wastageRate; }
  }
}
