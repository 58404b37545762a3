/*
 * Read-only pairing of a customer name and a product name under an int id, which reads 0 if never
 * filled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductCustomerListEntity implements Serializable {
    private int id;
    private String customerName;
    private String productName;

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductName() {
        return productName;
    }
}
