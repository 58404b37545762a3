/*
 * Write-only record of one stock item to ship out: product, color, house, stock, batch, label,
 * quantity, price and unit. Only setters are declared, so the class can be filled but offers no
 * getters. Its fields mirror an order item plus product-level ids, with houseId as a long.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DirectBillingOutInfoEntity implements Serializable {
    private String batchNumber;
    private long houseId;
    private String labelNumber;
    private String number;
    private String price;
    private long productColorId;
    private long productId;
    private long stockId;
    /**
     * total is an int while number and price are strings; nothing here checks that they agree.
     */
    private int total;
    private String unitName;

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
