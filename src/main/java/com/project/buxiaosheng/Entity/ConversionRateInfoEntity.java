/*
 * Holds one overall triple of sheet-cloth quantity, bulk-goods quantity and rate as doubles; rate
 * is stored as set and never derived from the other two inside this class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 坯布大货转化率
 */
public class ConversionRateInfoEntity implements Serializable {
    private double sheetCloth;
    private double bigGoods;
    private double rate;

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
