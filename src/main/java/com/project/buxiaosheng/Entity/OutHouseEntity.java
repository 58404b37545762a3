/*
 * Read-only holder for one outbound storage slot: the record id, the stock id, a value, a total, a
 * batch number and a storehouse name. Each private field has a public getter, and nothing in the
 * class assigns it, so values must be filled by reflection or deserialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 出库仓位：入库记录id、库存id和数量
 */
public class OutHouseEntity implements Serializable {
    private String id;
    public String getId() { return id; }

    /**
     * This is a primitive long, so a stock id that was never filled reads as 0 rather than null.
     */
    private long stockId;
    public long getStockId() { return stockId; }

    private String value;
    public String getValue() { return value; }

    /**
     * The total is kept as text like value, so any arithmetic on it needs parsing by the caller.
     */
    private String total;
    public String getTotal() { return total; }

    private String batchNumber;
    public String getBatchNumber() { return batchNumber; }

    private String houseName;
    public String getHouseName() { return houseName; }
}
