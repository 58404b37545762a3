/*
 * Holds one row of a shipped-order list: order identity, customer and drawer, statuses, and a
 * single product's name, price, number and needTotal. It is a plain property holder whose setters
 * store values unchanged and whose getters return them, so fields never set read as 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ShippedListEntity implements Serializable {
    private long createTime;
    private int customerId;
    private String customerName;
    private String drawerName;
    private int electronicOrder;
    /**
     * id and importId are long here while orderId and importId in
     * SaleOrderInfoEntity.SaleOrderInfoBean are int, so copying into those needs a narrowing cast
     * that changes any value above 2147483647.
     */
    private long id;
    private long importId;
    /**
     * needTotal, number and price are strings, so no arithmetic happens here; a caller must parse
     * them and allow for null.
     */
    private String needTotal;
    private String number;
    private String orderNo;
    /**
     * orderStatus and payStatus are unchecked ints; 0 is both their default and a value a setter
     * may store.
     */
    private int orderStatus;
    private int payStatus;
    private String price;
    private String productName;

    public long getCreateTime() {
        return createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public long getId() {
        return id;
    }

    public long getImportId() {
        return importId;
    }

    public String getNeedTotal() {
        return needTotal;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setElectronicOrder(int electronicOrder) {
        this.electronicOrder = electronicOrder;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImportId(long importId) {
        this.importId = importId;
    }

    public void setNeedTotal(String needTotal) {
        this.needTotal = needTotal;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
