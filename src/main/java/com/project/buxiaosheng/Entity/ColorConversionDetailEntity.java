/*
 * Carries a single summed rate as a double, written and read through one setter and one getter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ColorConversionDetailEntity implements Serializable {

    private double sumRate;

    public double getSumRate() {
        return sumRate;
    }

    public void setSumRate(double sumRate) {
        this.sumRate = sumRate;
    }
}
