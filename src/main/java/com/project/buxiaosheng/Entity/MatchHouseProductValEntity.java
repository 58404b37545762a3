/*
 * Groups value rows, typed as HouseValEntity.ItemListBean, under one batcNumber with number, total
 * and unitName. Every field can only be read except expend, which is the one field with a setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MatchHouseProductValEntity implements Serializable {
    private String batcNumber;
    private List<HouseValEntity.ItemListBean> itemList;
    private String number;
    private int total;
    private String unitName;
    /**
     * expend starts false, and setExpend is the only way these methods change any state after the
     * object is filled.
     */
    private boolean expend;

    public String getBatcNumber() {
        return batcNumber;
    }

    public List<HouseValEntity.ItemListBean> getItemList() {
        return itemList;
    }

    public String getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }
}
