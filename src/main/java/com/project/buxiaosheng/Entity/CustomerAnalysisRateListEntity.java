/*
 * Read-only row exposing customer name, turnover, maori and rate, all as strings; no setters exist
 * here, and any numeric sorting or summing requires parsing each value.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 客户分析详情列表的一行：成交额、毛利与毛利率
 */
public class CustomerAnalysisRateListEntity implements Serializable {

    private String customerName;
    private String turnover;
    private String maori;
    private String rate;

    public String getCustomerName() {
        return customerName;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getMaori() {
        return maori;
    }

    public String getRate() {
        return rate;
    }
}
