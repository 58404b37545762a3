/*
 * A read-only row holding a house name, house and inbound quantities, real-pay and paid prices as
 * text, and both a long creation time and a text creation date.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 采购入库单列表
 */
public class BuyCollectListEntity implements Serializable {
    private String houseName;
    private String houseNum;
    private String inNumber;
    private String realpayPrice;
    private String paidPrice;
    /**
     * createTime and createdDate are separate fields, and this class never derives one from the
     * other.
     */
    private long createTime;
    private String createdDate;

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getInNumber() {
        return inNumber;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
