/*
 * Holds one warehouse's id and name, a list of product values in it and a selection flag. Only the
 * list and the flag can be changed after creation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MatchHouseListEntity implements Serializable {
    private int houseId;
    private String houseName;
    private List<MatchHouseProductValEntity> list;
    /**
     * Starts false and changes only through setSelect, which lets callers mark chosen warehouses
     * in a list.
     */
    private boolean select;

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public List<MatchHouseProductValEntity> getList() {
        return list;
    }

    /**
     * Replaces the list reference itself, so later changes to the list passed in are visible
     * through this object.
     */
    public void setList(List<MatchHouseProductValEntity> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
