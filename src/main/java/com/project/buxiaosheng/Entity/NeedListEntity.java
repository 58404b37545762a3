/*
 * Holds one row of a list of order records. A row has identifiers, four status codes, customer and
 * drawer names, a product name, price fields and counts. Every field is a plain value with a
 * matching getter and setter and no validation. The class implements Serializable so rows can be
 * passed between components. Ids are longs and counts are ints, so these primitive fields read 0,
 * not null, when never set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class NeedListEntity implements Serializable {

    /**
     * approvalStatus, buyStatus, orderStatus and status are four separate numeric codes. Nothing
     * here links them, so updating one leaves the others as they were.
     */
    private int approvalStatus;
    private int buyStatus;
    /**
     * copewithPrice and price are strings, so they keep the exact text that was set and need
     * parsing before any comparison or sum.
     */
    private String copewithPrice;
    private long createTime;
    private String customerName;
    private String drawerName;
    /**
     * id, orderDetailId and refundyId are independent long ids. A value of 0 means either the id
     * was never set or it is actually 0.
     */
    private long id;
    private String number;
    private long orderDetailId;
    private String orderNo;
    private int orderStatus;
    private String price;
    /**
     * Held as an int that nothing here increments, so it changes only through its setter.
     */
    private int printSaleCount;
    private String productName;
    private long refundyId;
    private int status;
    /**
     * total is an int here, whereas NeedOrderDetailEntity keeps total as a string.
     */
    private int total;

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getCopewithPrice() {
        return copewithPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPrice() {
        return price;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public String getProductName() {
        return productName;
    }

    public long getRefundyId() {
        return refundyId;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCopewithPrice(String copewithPrice) {
        this.copewithPrice = copewithPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrintSaleCount(int printSaleCount) {
        this.printSaleCount = printSaleCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefundyId(long refundyId) {
        this.refundyId = refundyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
