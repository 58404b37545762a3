/*
 * Read-only item of a pricing plan list: a long id, plan number, product and colour names, and an
 * int status, with getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 核价计划列表项
 */
public class PricingPlanEntity implements Serializable {
    private long id;
    public long getId() { return id; }

    private String planNo;
    public String getPlanNo() { return planNo; }

    private String productName;
    public String getProductName() { return productName; }

    private String colorName;
    public String getColorName() { return colorName; }

    /**
     * This is a status code whose values are not defined here, and it reads 0 when absent.
     */
    private int status;
    public int getStatus() { return status; }
}
