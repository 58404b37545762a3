/*
 * Read-only row of production cost figures for one order: factory, product, colour and unit names,
 * a number and price, and four amount fields. All of them are Strings and read null when absent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 生产收货的成本明细
 */
public class ProductionCostDetailEntity implements Serializable {
    private String orderNo;
    public String getOrderNo() { return orderNo; }

    private String factoryName;
    public String getFactoryName() { return factoryName; }

    private String productName;
    public String getProductName() { return productName; }

    private String productColorName;
    public String getProductColorName() { return productColorName; }

    private String unitName;
    public String getUnitName() { return unitName; }

    private String number;
    public String getNumber() { return number; }

    private String price;
    public String getPrice() { return price; }

    private String productionAmount;
    public String getProductionAmount() { return productionAmount; }

    private String materialAmount;
    public String getMaterialAmount() { return materialAmount; }

    private String otherAmount;
    public String getOtherAmount() { return otherAmount; }

    private String totalAmount;
    /**
     * totalAmount is stored, not summed here from productionAmount, materialAmount and
     * otherAmount, so it holds whatever was supplied.
     */
    public String getTotalAmount() { return totalAmount; }
}
