/*
 * Read-only stock row: a stockId, the house it belongs to by id and name, its batchNumber, number
 * and unitName. No setters exist, so none of these methods fill the values.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 某个物料在各仓库的库存（物料调拨时选调出的库存）
 */
public class MaterialStockEntity implements Serializable {
    private long stockId;
    public long getStockId() { return stockId; }

    private long houseId;
    public long getHouseId() { return houseId; }

    private String houseName;
    public String getHouseName() { return houseName; }

    private String batchNumber;
    public String getBatchNumber() { return batchNumber; }

    private String number;
    public String getNumber() { return number; }

    private String unitName;
    public String getUnitName() { return unitName; }
}
