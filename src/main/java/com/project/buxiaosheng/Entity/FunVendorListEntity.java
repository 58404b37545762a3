/*
 * Holds one vendor's id, name, contact name, mobile, address and outstanding arrear; every field
 * is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FunVendorListEntity implements Serializable {
    private String name;
    private int id;
    /**
     * Unlike most amounts in this package, this one is a double, so it is subject to
     * floating-point rounding.
     */
    private double arrear;
    private String mobile;
    private String address;
    private String contactName;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public double getArrear() {
        return arrear;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }
}
