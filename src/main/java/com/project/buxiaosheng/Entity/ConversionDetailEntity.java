/*
 * Carries a single total rate as text, so any arithmetic or comparison on it needs parsing first.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 转化率详情，总转化率
 */
public class ConversionDetailEntity implements Serializable {
    private String sumRate;

    public String getSumRate() {
        return sumRate;
    }

    public void setSumRate(String sumRate) {
        this.sumRate = sumRate;
    }
}
