/*
 * Mutable pair of a value string and a pinNumber string, read and written through plain getters
 * and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddCodeEntity implements Serializable {
    /**
     * The value is free text, and this class does not validate its format.
     */
    private String value;
    private String pinNumber;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }
}
