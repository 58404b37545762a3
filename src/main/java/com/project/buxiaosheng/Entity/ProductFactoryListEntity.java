/*
 * Read-only pairing of a factory name and a product name under an int id, which reads 0 if never
 * filled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductFactoryListEntity implements Serializable {
    private int id;
    private String factoryName;
    private String productName;

    public int getId() {
        return id;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getProductName() {
        return productName;
    }
}
