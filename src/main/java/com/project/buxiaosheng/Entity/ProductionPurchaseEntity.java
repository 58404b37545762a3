/*
 * A single purchase record exposed through getters only. It covers factory contact text, product
 * and colour ids and names, demand, unit name, remark, image text and a storage type code.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionPurchaseEntity implements Serializable {
    private String address;
    private String demand;
    /**
     * Every id here is an int, whereas other entities in this package store productId and
     * productColorId as long. A value larger than 2147483647 fits those fields but cannot be held
     * here.
     */
    private int factoryId;
    private String factoryName;
    private int id;
    private String imgs;
    private String phone;
    private int productColorId;
    private String productColorName;
    private int productId;
    private String productName;
    private String remark;
    /**
     * storageType is a raw int with no named values in this class, and an unset value reads 0.
     */
    private int storageType;
    private String unitName;

    public String getAddress() {
        return address;
    }

    public String getDemand() {
        return demand;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getPhone() {
        return phone;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getUnitName() {
        return unitName;
    }
}
