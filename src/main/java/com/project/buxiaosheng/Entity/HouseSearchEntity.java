/*
 * Represents one product found by a warehouse search, together with the warehouse that holds it,
 * its group, images, totals and unit. Every value is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseSearchEntity implements Serializable {
    private String groupName;
    /**
     * Carries which warehouse the match came from, so a result can point back to that warehouse.
     */
    private int houseId;
    private String houseName;
    private int id;
    private String imgs;
    private String productName;
    private String total;
    private String totalNumber;
    private String unitName;

    public String getGroupName() {
        return groupName;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getUnitName() {
        return unitName;
    }
}
