/*
 * One summary row for an inspection list, with id, houseName, productName, productColorName,
 * realName and createdDate; every field has a getter only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class QualityInspectionEntity implements Serializable {
    private String createdDate;
    private String houseName;
    private long id;
    private String productColorName;
    private String productName;
    /**
     * qualityType is an int code whose values this class doesn't define; it is 0 when unset.
     */
    private int qualityType;
    private String realName;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHouseName() {
        return houseName;
    }

    public long getId() {
        return id;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public int getQualityType() {
        return qualityType;
    }

    public String getRealName() {
        return realName;
    }
}
