/*
 * Represents one factory entry inside a simple-mode process step: the step id and sort order, a
 * type string, the factory, the product and color it handles, the unit, prices and sales unit
 * settings. Most fields have both a getter and a setter so screens can edit an entry in place, and
 * prices and amounts are strings that callers parse.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 简易模式工序里的一家加工厂
 */
public class SimpleFactoryInfoEntity implements Serializable {
    private int procedureId;
    public void setProcedureId(int procedureId) { this.procedureId = procedureId; }

    /**
     * sort is an int that defaults to 0, so entries that never get one set all share sort value 0.
     */
    private int sort;
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }

    private String type;
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    private int factoryId;
    public int getFactoryId() { return factoryId; }
    public void setFactoryId(int factoryId) { this.factoryId = factoryId; }

    private String factoryName;
    public String getFactoryName() { return factoryName; }
    public void setFactoryName(String factoryName) { this.factoryName = factoryName; }

    private int productId;
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }

    private String productName;
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    private int colorId;
    public int getColorId() { return colorId; }
    public void setColorId(int colorId) { this.colorId = colorId; }

    private String colorName;
    public String getColorName() { return colorName; }
    public void setColorName(String colorName) { this.colorName = colorName; }

    private int color;
    public int getColor() { return color; }

    private String unitName;
    public String getUnitName() { return unitName; }
    public void setUnitName(String unitName) { this.unitName = unitName; }

    /**
     * unitPrice and otherPrice are strings, so a blank or null value must be handled before
     * parsing to a number.
     */
    private String unitPrice;
    public String getUnitPrice() { return unitPrice; }
    public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }

    private String otherPrice;
    public String getOtherPrice() { return otherPrice; }
    public void setOtherPrice(String otherPrice) { this.otherPrice = otherPrice; }

    private String arrition;
    public String getArrition() { return arrition; }
    public void setArrition(String arrition) { this.arrition = arrition; }

    /**
     * salesType is an int code, 0 when unset, kept next to salesUnit as text; no mapping of codes
     * is defined here.
     */
    private int salesType;
    public int getSalesType() { return salesType; }
    public void setSalesType(int salesType) { this.salesType = salesType; }

    private String salesUnit;
    public String getSalesUnit() { return salesUnit; }
    public void setSalesUnit(String salesUnit) { this.salesUnit = salesUnit; }
}
