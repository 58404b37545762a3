/*
 * Holds four stock totals as strings, which callers must parse before doing arithmetic.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseInfoEntity implements Serializable {
    private String total;
    private String totalCode;
    private String totalKg;
    private String totalRice;

    public String getTotal() {
        return total;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalRice() {
        return totalRice;
    }
}
