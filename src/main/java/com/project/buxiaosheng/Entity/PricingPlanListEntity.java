/*
 * Read-only item of a production plan list: an int id, plan name, product and colour names, a
 * colour total and a creation date, with getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 生产计划列表项
 */
public class PricingPlanListEntity implements Serializable {

    private int id;
    private String planName;
    private String productName;
    private String productColorName;
    /**
     * The colour total is text, not a number, so any sum needs parsing.
     */
    private String productColorTotal;
    /**
     * The date is kept as a String and is not parsed, so its format is whatever was filled in.
     */
    private String createdDate;

    public int getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductColorTotal() {
        return productColorTotal;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
