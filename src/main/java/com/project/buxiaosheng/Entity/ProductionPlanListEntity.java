/*
 * One row of a production plan list, holding ids, counts, names, created and planned dates, and
 * the quantity as text. No field has a setter or constructor, so unfilled fields keep Java
 * defaults.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 生产计划列表项
 */
public class ProductionPlanListEntity implements Serializable {
    private long id;
    public long getId() { return id; }

    private String planNo;
    public String getPlanNo() { return planNo; }

    private String productName;
    public String getProductName() { return productName; }

    private String makingName;
    public String getMakingName() { return makingName; }

    private String createdDate;
    public String getCreatedDate() { return createdDate; }

    private String planStartTime;
    public String getPlanStartTime() { return planStartTime; }

    private String planEndTime;
    public String getPlanEndTime() { return planEndTime; }

    private int productCount;
    public int getProductCount() { return productCount; }

    private int colorCount;
    public int getColorCount() { return colorCount; }

    private String number;
    public String getNumber() { return number; }

    /**
     * productionType and type are separate raw ints. The class names no values for either, and an
     * unset one reads 0.
     */
    private int productionType;
    public int getProductionType() { return productionType; }

    private int type;
    public int getType() { return type; }
}
