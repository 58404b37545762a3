/*
 * Read-only totals for outgoing stock and warehousing, each with a Num and a Total String. With
 * getters only, unset values are null, and any arithmetic needs parsing by the caller.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class WareHouseStatisticsSumEntity implements Serializable {
    private String outStockNum;
    private String outStockTotal;
    private String warehousingNum;
    private String warehousingTotal;

    public String getOutStockNum() {
        return outStockNum;
    }

    public String getOutStockTotal() {
        return outStockTotal;
    }

    public String getWarehousingNum() {
        return warehousingNum;
    }

    public String getWarehousingTotal() {
        return warehousingTotal;
    }
}
