/*
 * Groups five money figures as strings, which callers must parse before doing any arithmetic.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 资金分析：收入、支出、未收、未付与结余
 */
public class FundAnalysisEntity implements Serializable {

    private String income;
    private String expenditure;
    private String uncollected;
    private String unpaid;
    /**
     * The class stores this value as given and does not derive it from the other four figures.
     */
    private String totalAmount;

    public String getIncome() {
        return income;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public String getUncollected() {
        return uncollected;
    }

    public String getUnpaid() {
        return unpaid;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
