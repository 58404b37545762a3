/*
 * Same shape as the customer rows in ConversionRateEntity, customer name plus sheet-cloth,
 * bulk-goods and rate doubles, but as a standalone type, so moving values between them means
 * copying field by field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户转化率明细
 */
public class CustomerConversionRateDetailEntity implements Serializable {
    private String customerName;
    private double sheetCloth;
    private double bigGoods;
    /**
     * rate is stored as set; because doubles default to 0, an unset row reads as zero rather than
     * missing.
     */
    private double rate;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public double getSheetCloth() {
        return sheetCloth;
    }

    public void setSheetCloth(double sheetCloth) {
        this.sheetCloth = sheetCloth;
    }

    public double getBigGoods() {
        return bigGoods;
    }

    public void setBigGoods(double bigGoods) {
        this.bigGoods = bigGoods;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
