/*
 * Carries a formula's product name as its only value, which can be read but not changed through
 * the class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 配方
 */
public class FormulaEntity implements Serializable {
    private String productName;

    public String getProductName() {
        return productName;
    }
}
