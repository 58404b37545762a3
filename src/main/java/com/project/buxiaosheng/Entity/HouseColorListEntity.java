/*
 * Holds one color's id, name and value list, together with two flags for whether it is selected
 * and whether it can be requested.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HouseColorListEntity implements Serializable {
    private int colorId;
    private String colorName;
    private List<HouseValEntity> valList;
    /**
     * Both flags start false and can be changed only through their setters.
     */
    private boolean canRequest;
    private boolean select;

    public int getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public List<HouseValEntity> getValList() {
        return valList;
    }

    /**
     * Replaces the list reference itself, so later changes to the list passed in show up in this
     * object too.
     */
    public void setValList(List<HouseValEntity> valList) {
        this.valList = valList;
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
