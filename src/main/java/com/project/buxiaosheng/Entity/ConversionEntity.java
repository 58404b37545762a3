/*
 * Stores two double quantities for one slice, but only setters are declared, so this class offers
 * no way to read them back.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 板布转化饼图中一块所带的数据：大货数与板布数
 */
public class ConversionEntity implements Serializable {

    private double big;
    private double sheet;

    public void setBig(double big) {
        this.big = big;
    }

    public void setSheet(double sheet) {
        this.sheet = sheet;
    }
}
