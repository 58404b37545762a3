/*
 * Read-only row for a shipped list: customer, deliverer and product names, a number, a needed
 * total, and a creation time stored as a long.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyShippedListEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String delivererName;
    /**
     * The needed total is a String, unlike the int totals in other entries, so it must be parsed
     * before comparing.
     */
    private String needTotal;
    private String number;
    private String productName;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDelivererName() {
        return delivererName;
    }

    public String getNeedTotal() {
        return needTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }
}
