/*
 * Describes one distribution order: customer, order and staff ids and names, counts, images and a
 * remark, plus a list of DistributionDetailEntity lines that in turn hold batches and pin-number
 * entries. A second list of ProductAssignDetailListBean carries a flat product, colour, unit and
 * quantity summary that is read-only in this class. No value is computed here: order totals and
 * counts are stored as given, not summed from detailJson.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributionEntity implements Serializable {
    /**
     * Starts as an empty ArrayList with no setter, so lines are added through getDetailJson and a
     * newly constructed order never holds a null list.
     */
    private List<DistributionDetailEntity> detailJson = new ArrayList<>();
    private int customerId;
    private String number;
    private String orderNo;
    private int total;
    private int id;
    private int productNum;
    /**
     * No initializer or setter, so getProductAssignDetailList returns null until the field is
     * filled some other way.
     */
    private List<ProductAssignDetailListBean> productAssignDetailList;
    private String customerName;
    private int orderId;
    private String assignName;
    private String houseNum;
    /**
     * batchNum is an int here while houseNum and number are text; DirectStorageProductEntity keeps
     * its batchNum as text, so moving the value between the two needs a conversion.
     */
    private int batchNum;
    private String drawerName;
    /**
     * imgs is a single string, not a list; any splitting into separate images happens outside this
     * class.
     */
    private String imgs;
    private String remark;
    private int assignId;
    private int drawerId;
    private int orderType;
    /**
     * orderType, createdDate and orderStatus have getters only; createdDate is a long that nothing
     * here formats or converts.
     */
    private long createdDate;
    private int orderStatus;

    public List<DistributionDetailEntity> getDetailJson() {
        return detailJson;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public List<ProductAssignDetailListBean> getProductAssignDetailList() {
        return productAssignDetailList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getAssignName() {
        return assignName;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public int getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(int batchNum) {
        this.batchNum = batchNum;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAssignId() {
        return assignId;
    }

    public void setAssignId(int assignId) {
        this.assignId = assignId;
    }

    public int getDrawerId() {
        return drawerId;
    }

    public void setDrawerId(int drawerId) {
        this.drawerId = drawerId;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Each summary entry has getters only; total is an int and number is text, and neither is tied
     * to the detail lines.
     */
    public static class ProductAssignDetailListBean implements Serializable {
        private String unitName;
        private String number;
        private String productColorName;
        private String productName;
        private int total;

        public String getUnitName() {
            return unitName;
        }

        public String getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public int getTotal() {
            return total;
        }
    }
}
