/*
 * Holds one logistics or production timeline entry: its arrival and creation times, factory,
 * warehouse and warehouse totals, number, planned start and end, receivable amount, remark, title,
 * type code and two status flags. Only the creation time, title, type and finish flag can be
 * changed after creation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class LogisticsEntity implements Serializable {
    /**
     * Both times are raw longs, while createdDate and the planned times are strings, so the two
     * kinds need different handling when displayed.
     */
    private long arrivalTime;
    private long createTime;
    private String createdDate;
    private String factoryName;
    private String houseName;
    private String houseNumber;
    /**
     * The warehouse total is an int, while the warehouse number is a string.
     */
    private int houseTotal;
    private String number;
    private String planStartTime;
    private String planEndTime;
    private String receivableAmount;
    private String remark;
    private String title;
    private int type;
    /**
     * Defaults to false and can be changed through setFinish; production has no setter and keeps
     * whatever value it was given.
     */
    private boolean finish;
    private boolean production;

    public long getArrivalTime() {
        return arrivalTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public int getHouseTotal() {
        return houseTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isProduction() {
        return production;
    }
}
