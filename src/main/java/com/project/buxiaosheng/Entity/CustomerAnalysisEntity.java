/*
 * Read-only pair of customer name and maori value; maori is text, so ranking by it needs parsing
 * first.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 客户利润TOP5 的一项：客户名与毛利
 */
public class CustomerAnalysisEntity implements Serializable {

    private String customerName;
    private String maori;

    public String getCustomerName() {
        return customerName;
    }

    public String getMaori() {
        return maori;
    }
}
