/*
 * Row for a customer's funds: name, id, mobile, excess-operation text, and arrear, quota and
 * deposit as doubles. Only name, id and arrear have setters; the other fields can only be read.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerFunListEntity implements Serializable {
    private String name;
    private int id;
    private String mobile;
    /**
     * Double arithmetic on arrear can carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double arrear;
    private String excessOperation;
    private double quota;
    private double deposit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public double getArrear() {
        return arrear;
    }

    public void setArrear(double arrear) {
        this.arrear = arrear;
    }

    public String getExcessOperation() {
        return excessOperation;
    }

    public double getQuota() {
        return quota;
    }

    public double getDeposit() {
        return deposit;
    }
}
