/*
 * Mutable holder for one product's conversion figures, with a getter and a setter for each field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 品名转化率明细
 */
public class ProductConversionDetailEntity implements Serializable {
    private String productName;
    /**
     * sheetCloth, bigGoods and rate are doubles and read 0.0 until set.
     */
    private double sheetCloth;
    private double bigGoods;
    /**
     * rate is stored as given, not computed here from sheetCloth and bigGoods, so setting either
     * amount leaves rate unchanged.
     */
    private double rate;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getSheetCloth() {
        return sheetCloth;
    }

    public void setSheetCloth(double sheetCloth) {
        this.sheetCloth = sheetCloth;
    }

    public double getBigGoods() {
        return bigGoods;
    }

    public void setBigGoods(double bigGoods) {
        this.bigGoods = bigGoods;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
