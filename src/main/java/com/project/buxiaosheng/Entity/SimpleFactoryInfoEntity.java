package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 简易模式工序里的一家加工厂
 */
public class SimpleFactoryInfoEntity implements Serializable {
    private long procedureId;
    public void setProcedureId(long procedureId) { this.procedureId = procedureId; }

    private int sort;
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }

    private String type;
    public String getType() { return type; }

    private long factoryId;
    public long getFactoryId() { return factoryId; }

    private String factoryName;
    public String getFactoryName() { return factoryName; }
    public void setFactoryName(String factoryName) { this.factoryName = factoryName; }

    private long productId;
    public long getProductId() { return productId; }
    public void setProductId(long productId) { this.productId = productId; }

    private String productName;
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    private long colorId;
    public long getColorId() { return colorId; }
    public void setColorId(long colorId) { this.colorId = colorId; }

    private String colorName;
    public String getColorName() { return colorName; }
    public void setColorName(String colorName) { this.colorName = colorName; }

    private int color;
    public int getColor() { return color; }

    private String unitName;
    public String getUnitName() { return unitName; }

    private String unitPrice;
    public String getUnitPrice() { return unitPrice; }

    private String otherPrice;
    public String getOtherPrice() { return otherPrice; }
    public void setOtherPrice(String otherPrice) { this.otherPrice = otherPrice; }

    private String arrition;
    public String getArrition() { return arrition; }
    public void setArrition(String arrition) { this.arrition = arrition; }

    private int salesType;
    public int getSalesType() { return salesType; }
    public void setSalesType(int salesType) { this.salesType = salesType; }

    private String salesUnit;
    public String getSalesUnit() { return salesUnit; }
    public void setSalesUnit(String salesUnit) { this.salesUnit = salesUnit; }
}
