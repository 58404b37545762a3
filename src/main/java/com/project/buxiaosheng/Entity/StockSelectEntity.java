/*
 * Holds one stock entry: warehouse id and name, batch number, stock id, an int total, a unit name
 * and a String value. Each field has a plain getter and setter with no checks or derived values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StockSelectEntity implements Serializable {
    private String batchNum;
    private int houseId;
    private String houseName;
    private int stockId;
    /**
     * total is an int, so it holds only whole amounts; value stays a String with no parsing here,
     * and setters store null or any text as given.
     */
    private int total;
    private String unitName;
    private String value;

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
