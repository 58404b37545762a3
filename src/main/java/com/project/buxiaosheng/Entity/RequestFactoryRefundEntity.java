/*
 * Write-only request line for a factory refund: product and color ids, a warehouse id, stockId,
 * batch number, a text number and an int total. Only setters exist, so outside callers can read
 * the values only through reflection or serialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RequestFactoryRefundEntity implements Serializable {
    private String batchNumber;
    private int houseId;
    private String number;
    private long productColorId;
    private long productId;
    /**
     * stockId is an int here, while productId and productColorId are long.
     */
    private int stockId;
    private int total;

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
