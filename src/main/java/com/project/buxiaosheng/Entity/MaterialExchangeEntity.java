/*
 * Collects one exchange line through setters: batch, house, product, colour, stock, total and
 * unit. Apart from number, no field has a getter, so within this class the values are only
 * written.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class MaterialExchangeEntity implements Serializable {
    private String number;
    private String batchNumber;
    /**
     * houseId is an int while stockId, productId and productColorId are long, so a house id above
     * Integer.MAX_VALUE cannot be stored here.
     */
    private int houseId;
    private String productColor;
    private long productColorId;
    private long productId;
    private String productName;
    private long stockId;
    /**
     * total and number are text while the ids are numeric. An unset id reads as 0 and an unset
     * String as null.
     */
    private String total;
    private String unitName;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
