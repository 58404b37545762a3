/*
 * Describes one ingredient line of a formula: the product, its storage type, its unit and a rate
 * given as an integer type code plus a text value. Every field has a setter, so callers can build
 * an item field by field. The class does no checking, so any combination of values is accepted as
 * given.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FormulaItemEntity implements Serializable {
    private int productId;
    private String productName;
    private int storageType;
    private String unitName;
    /**
     * The rate is split into a type code and a value kept as text, so any caller doing arithmetic
     * on the value has to parse it first.
     */
    private int rateType;
    private String rateValue;
    /**
     * unitId and unitName are stored separately, and nothing here keeps the id and the name in
     * step with each other.
     */
    private int unitId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
