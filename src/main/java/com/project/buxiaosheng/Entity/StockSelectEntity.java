package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class StockSelectEntity implements Serializable {
    private String batchNum;
    private int houseId;
    private String houseName;
    private int stockId;
    private int total;
    private String unitName;
    private String value;

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
