/*
 * Carries the detail of one factory purchase order: order and factory numbers, contact fields, a
 * house name, several price strings, a bank name, two remarks, an image field, a purchase type
 * code and a creation time. All fields are private and each has a plain getter and setter pair, so
 * the object is a passive holder filled and read by other code. It implements Serializable, and
 * every field is a String, int or long, so an instance can be serialized as a whole.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工厂采购单详情
 */
public class FactoryBuyDetailEntity implements Serializable {
    private String orderNo;
    private String factoryNo;
    private String factoryName;
    private String contactName;
    private String mobile;
    private String address;
    private String houseName;
    /**
     * The four price fields are independent strings; nothing here keeps them consistent with one
     * another or checks that they hold numbers, so any relation between them must be kept by the
     * code that sets them.
     */
    private String copewithPrice;
    private String realpayPrice;
    private String arrearsPrice;
    private String trimPrice;
    private String bankName;
    private String remark;
    private String approvalRemark;
    /**
     * Holds all images in one string; how several are packed into it is not decided by this class.
     */
    private String imgs;
    /**
     * Integer code with no enum or range check; an unset value reads as 0.
     */
    private int purchaseType;
    /**
     * A long, so 0 means the value was never set or was set to 0.
     */
    private long createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
    }

    public String getRealpayPrice() {
        return realpayPrice;
    }

    public void setRealpayPrice(String realpayPrice) {
        this.realpayPrice = realpayPrice;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
