/*
 * Holds one product name and its maori value, both Strings and readable only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 产品利润TOP5 的一项：产品名与毛利
 */
public class ProductAnalysisEntity implements Serializable {

    private String productName;
    private String maori;

    public String getProductName() {
        return productName;
    }

    public String getMaori() {
        return maori;
    }
}
