/*
 * Holds one need-order row with its customer, drawer, product and status fields. Unlike
 * ShippedListEntity, number and price are doubles and total is an int, so the numeric values are
 * already parsed and read as 0 rather than null when unset.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class SimpleNeedEntity implements Serializable {

    /**
     * buyStatus and depositStatus are plain ints with no checks, so any value is accepted.
     */
    private int buyStatus;
    private long createTime;
    private String customerName;
    private int depositStatus;
    private String drawerName;
    private long id;
    /**
     * number and price are binary doubles, so a value like 0.1 is stored approximately; adding 0.1
     * ten times gives 0.9999999999999999, not 1.0.
     */
    private double number;
    private String orderNo;
    private int orderStatus;
    private double price;
    /**
     * printSaleCount is only replaced through its setter, never incremented here.
     */
    private int printSaleCount;
    private String productName;
    /**
     * total holds whole numbers only; storing a fractional result needs an explicit cast that
     * truncates, e.g. (int) 12.9 gives 12.
     */
    private int total;

    public int getBuyStatus() {
        return buyStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getId() {
        return id;
    }

    public double getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getPrice() {
        return price;
    }

    public int getPrintSaleCount() {
        return printSaleCount;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotal() {
        return total;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrintSaleCount(int printSaleCount) {
        this.printSaleCount = printSaleCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
