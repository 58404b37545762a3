/*
 * A read-only past-price row for a bill. It holds the price, colour name, creation time and
 * customer name as text, plus an int single-type code and a unit name.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BillHistoryPriceEntity implements Serializable {
    private String price;
    private String colorName;
    private String createTime;
    private String customerName;
    private int singleType;
    private String unitName;

    public String getPrice() {
        return price;
    }

    public String getColorName() {
        return colorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getSingleType() {
        return singleType;
    }

    public String getUnitName() {
        return unitName;
    }
}
