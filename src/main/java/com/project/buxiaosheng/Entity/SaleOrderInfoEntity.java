/*
 * Carries one sale order's detail as three parts held side by side: the order header in
 * SaleOrderInfoBean, product totals in ProductInfoBean and a list of OrderSaleLogListBean log
 * entries. Every class here is a plain property holder. Each setter stores its argument as is and
 * each getter returns the stored value, with no validation, copying or derived values. No call
 * order is needed and any of the three parts can be left null. Numeric-looking values such as
 * price and total come in and go out as strings, so parsing and formatting are left to callers.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one sale order's header, product totals and log entries. This outer class and the three
 * nested bean classes implement Serializable, so Java serialization of an instance works with any
 * of the three fields set. No serialVersionUID is declared, so adding or
 * removing a field changes the computed one and older serialized copies no longer read back.
 */
public class SaleOrderInfoEntity implements Serializable {

    /**
     * Defaults to null until setOrderSaleLogList is called, so readers must handle null as well as
     * an empty list.
     */
    private List<OrderSaleLogListBean> orderSaleLogList;
    /**
     * Both default to null and are set independently of the log list, so a header can exist
     * without product totals or the reverse.
     */
    private ProductInfoBean productInfo;
    private SaleOrderInfoBean saleOrderInfo;

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this entity's log entries.
     */
    public List<OrderSaleLogListBean> getOrderSaleLogList() {
        return orderSaleLogList;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public SaleOrderInfoBean getSaleOrderInfo() {
        return saleOrderInfo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getOrderSaleLogList; passing null clears the entries.
     */
    public void setOrderSaleLogList(List<OrderSaleLogListBean> orderSaleLogList) {
        this.orderSaleLogList = orderSaleLogList;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public void setSaleOrderInfo(SaleOrderInfoBean saleOrderInfo) {
        this.saleOrderInfo = saleOrderInfo;
    }

    /**
     * One log entry. It is static, so instances can be created and serialized without an enclosing
     * SaleOrderInfoEntity object.
     */
    public static class OrderSaleLogListBean implements Serializable {
        /**
         * The int fields here default to 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        private int businessId;
        private String buttonColor;
        private String buttonName;
        private int companyId;
        /**
         * createdDate and lastUpdatedDate are kept as text and never parsed here, unlike
         * SaleOrderInfoBean.createTime, which is a long.
         */
        private String createdDate;
        private String createdName;
        /**
         * delivererId is a String while the other ids in this bean are ints, so it reads as null
         * rather than 0 when unset and must be compared with equals, not ==.
         */
        private String delivererId;
        private String delivererName;
        private String drawerName;
        /**
         * id and orderId are separate ints; this class keeps them independently and does not check
         * that orderId matches any header.
         */
        private int id;
        private String imgs;
        private String lastUpdatedBy;
        private String lastUpdatedDate;
        private int orderId;
        private String remark;
        private int saleButtonId;

        public int getBusinessId() {
            return businessId;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonName() {
            return buttonName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreatedName() {
            return createdName;
        }

        public String getDelivererId() {
            return delivererId;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getRemark() {
            return remark;
        }

        public int getSaleButtonId() {
            return saleButtonId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public void setDelivererId(String delivererId) {
            this.delivererId = delivererId;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleButtonId(int saleButtonId) {
            this.saleButtonId = saleButtonId;
        }
    }

    /**
     * Product totals, with every value held as a String, so a price such as "12.50" keeps its
     * exact text including the trailing zero. A reader who needs arithmetic must parse it, for
     * example with new BigDecimal(getPrice()), and must allow for null or non-numeric text, which
     * nothing here rejects.
     */
    public static class ProductInfoBean implements Serializable {
        private String colorCount;
        private String number;
        private String price;
        private String proCount;
        private String total;

        public String getColorCount() {
            return colorCount;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProCount() {
            return proCount;
        }

        public String getTotal() {
            return total;
        }

        public void setColorCount(String colorCount) {
            this.colorCount = colorCount;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProCount(String proCount) {
            this.proCount = proCount;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Order header. Its status and type fields are plain ints with no constants or range checks
     * here, so any int is accepted and an unset one reads as 0.
     */
    public static class SaleOrderInfoBean implements Serializable {
        private int approvalStatus;
        private int approvalType;
        /**
         * A long, so values above 2147483647, the int limit, are held without overflow.
         */
        private long createTime;
        private int customerId;
        private String customerName;
        /**
         * These names are stored apart from the same-named fields in OrderSaleLogListBean; setting
         * one never updates the other.
         */
        private String delivererName;
        private String drawerName;
        private int electronicOrder;
        private int importId;
        private int orderId;
        /**
         * orderNo is text while orderId is numeric; both are kept and neither is derived from the
         * other.
         */
        private String orderNo;
        private int orderStatus;
        private int orderType;
        private int payStatus;

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getElectronicOrder() {
            return electronicOrder;
        }

        public int getImportId() {
            return importId;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        /**
         * Stores the value as given; nothing checks it against the createdDate text held in the
         * log entries.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setElectronicOrder(int electronicOrder) {
            this.electronicOrder = electronicOrder;
        }

        public void setImportId(int importId) {
            this.importId = importId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
