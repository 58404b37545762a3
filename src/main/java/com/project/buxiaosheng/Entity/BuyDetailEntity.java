/*
 * A read-only purchase detail holding factory, house, bank and purchaser ids and names, contact
 * details, order number, images and remark. Four price fields are held as text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BuyDetailEntity implements Serializable {
    private String address;
    /**
     * arrearsPrice, copewithPrice, realpayPrice and trimPrice are independent Strings. This class
     * computes no relation between them, so a consistent set depends on the source.
     */
    private String arrearsPrice;
    private int bankId;
    private String bankName;
    private String contactName;
    private String copewithPrice;
    private int factoryId;
    private String factoryName;
    private String factoryNo;
    private int houseId;
    private String houseName;
    /**
     * All images are held in one String.
     */
    private String imgs;
    private String orderNo;
    private int purchaserId;
    private String realpayPrice;
    private String remark;
    private String tel;
    private String trimPrice;

    public String getAddress() {
        return address;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPurchaserId() {
        return purchaserId;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getTrimPrice() {
        return trimPrice;
    }
}
