/*
 * Describes one warehouse with its HouseValEntity list plus two boolean flags. type, houseId and
 * houseName are read-only, while valList, select and canRequest have setters so they can be
 * changed after loading.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductHouseListEntity implements Serializable {
    /**
     * Null until filled or set.
     */
    private List<HouseValEntity> valList;
    private int type;
    private int houseId;
    /**
     * Both flags read false until set.
     */
    private boolean select;
    private String houseName;
    private boolean canRequest;

    public List<HouseValEntity> getValList() {
        return valList;
    }

    public void setValList(List<HouseValEntity> valList) {
        this.valList = valList;
    }

    public int getType() {
        return type;
    }

    public int getHouseId() {
        return houseId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getHouseName() {
        return houseName;
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }
}
