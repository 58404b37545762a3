/*
 * Represents one selectable product entry: its name, alias, group, unit, storage type, a price and
 * a rate made of a type code and a text value. Apart from the selection flag, every value is
 * read-only through this class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FunProductListEntity implements Serializable {
    private String name;
    /**
     * The price is kept as a string, so it has to be parsed before any calculation.
     */
    private String shearPrice;
    private int id;
    private String unitName;
    private String alias;
    private int rateType;
    private String rateValue;
    private int storageType;
    private String groupName;
    private int unitId;
    /**
     * The only mutable field; it starts false and is changed only through setSelect.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public String getShearPrice() {
        return shearPrice;
    }

    public int getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getAlias() {
        return alias;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
