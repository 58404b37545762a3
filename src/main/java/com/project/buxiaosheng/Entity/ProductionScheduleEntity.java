/*
 * One row of a production progress list. It holds the id, order number, product, factory and
 * person names, created date, product and colour counts, the planned amount as text, and three int
 * codes.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 生产进度列表项
 */
public class ProductionScheduleEntity implements Serializable {
    private long id;
    public long getId() { return id; }

    private String orderNo;
    public String getOrderNo() { return orderNo; }

    private String productName;
    public String getProductName() { return productName; }

    private String factoryName;
    public String getFactoryName() { return factoryName; }

    private String realName;
    public String getRealName() { return realName; }

    private String createdDate;
    public String getCreatedDate() { return createdDate; }

    private int productNum;
    public int getProductNum() { return productNum; }

    private int colorNum;
    public int getColorNum() { return colorNum; }

    private String planned;
    public String getPlanned() { return planned; }

    /**
     * productionType, scheduleType and status are independent raw ints with no values named here,
     * and each reads 0 when unset.
     */
    private int productionType;
    public int getProductionType() { return productionType; }

    private int scheduleType;
    public int getScheduleType() { return scheduleType; }

    private int status;
    public int getStatus() { return status; }
}
