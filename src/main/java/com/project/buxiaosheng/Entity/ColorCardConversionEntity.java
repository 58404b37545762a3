/*
 * A read-only summary holding two int counts and a double rate.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 色卡转化率汇总：色卡数、板布数与转化率
 */
public class ColorCardConversionEntity implements Serializable {

    private int colorTotal;
    private int sheetCloth;
    /**
     * The rate is stored as received; nothing here computes it from colorTotal and sheetCloth.
     */
    private double rate;

    public int getColorTotal() {
        return colorTotal;
    }

    public int getSheetCloth() {
        return sheetCloth;
    }

    public double getRate() {
        return rate;
    }
}
