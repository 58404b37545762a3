/*
 * Read-only snapshot of a product's full detail: images and video, fabric attributes, prices,
 * remarks and several int codes. Each field has only a getter, so a loaded instance cannot be
 * edited through this class, and unset fields read 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductDetailEntity implements Serializable {
    private String coverImg;
    private String alias;
    /**
     * imgs and imgsTwo are each one String rather than a list.
     */
    private String imgs;
    private String imgsTwo;
    private String videoUrl;
    private String breadth;
    private String component;
    /**
     * cusProductNum and facProductNum are ints, so missing counts read 0 rather than null.
     */
    private int cusProductNum;
    private int facProductNum;
    private int groupId;
    /**
     * Prices, breadth, weight and rateValue are Strings, so they keep whatever text was supplied
     * and must be parsed before any arithmetic.
     */
    private String largePrice;
    private String name;
    private int proType;
    /**
     * rateType and rateValue are separate fields; nothing in this class ties one to the other.
     */
    private int rateType;
    private String rateValue;
    private String remark;
    private String remarkTwo;
    private String shearPrice;
    private int signType;
    private int status;
    private int storageType;
    private int unitId;
    private String weight;

    public String getCoverImg() {
        return coverImg;
    }

    public String getAlias() {
        return alias;
    }

    public String getImgs() {
        return imgs;
    }

    public String getImgsTwo() {
        return imgsTwo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBreadth() {
        return breadth;
    }

    public String getComponent() {
        return component;
    }

    public int getCusProductNum() {
        return cusProductNum;
    }

    public int getFacProductNum() {
        return facProductNum;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getLargePrice() {
        return largePrice;
    }

    public String getName() {
        return name;
    }

    public int getProType() {
        return proType;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkTwo() {
        return remarkTwo;
    }

    public String getShearPrice() {
        return shearPrice;
    }

    public int getSignType() {
        return signType;
    }

    public int getStatus() {
        return status;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getWeight() {
        return weight;
    }
}
