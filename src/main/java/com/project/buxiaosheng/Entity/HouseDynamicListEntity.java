/*
 * Holds one row of a list as a plain mutable bean, with numeric codes, a create time, order
 * numbers, an operator name and a total. Each field is read and written only through its matching
 * getter and setter, with no checks, conversion or defaults beyond Java's own. The class
 * implements Serializable so instances can be passed whole between components.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseDynamicListEntity implements Serializable {

    /**
     * Numeric codes such as this one and type read 0 until a setter runs, so a stored 0 cannot be
     * told apart from a value that was never set.
     */
    private int collectType;
    private long createTime;
    private int id;
    private String number;
    private String operatorName;
    /**
     * orderNo and orderNoStr are stored independently, and setting one never updates the other.
     */
    private String orderNo;
    private String orderNoStr;
    private int total;
    private int type;

    public int getCollectType() {
        return collectType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNoStr() {
        return orderNoStr;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNoStr(String orderNoStr) {
        this.orderNoStr = orderNoStr;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }
}
