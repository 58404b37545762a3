/*
 * Mutable holder of three text values, number, pinNumber and total, each with a getter and a
 * setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddCodeBean implements Serializable {
    private String number;
    private String pinNumber;
    /**
     * The total is a String, not an int, so counts must be parsed before they are added up.
     */
    private String total;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
