/*
 * Holds the detail of one order in two parts. The nested OrderDetailBean is a header of customer,
 * contact, bank and amount fields, and a list holds the product lines as FinanceOrderProductEntity
 * objects. The outer class only links the two parts; neither part refers back to it, and nothing
 * here keeps the header's figures consistent with the product list. Every member is a plain field
 * with a matching getter and setter, so callers fill an instance field by field and read it back
 * unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class IssuOrderInfoEntity implements Serializable {

    /**
     * Null until setOrderDetail runs, so code that reads header fields must check it first.
     */
    private OrderDetailBean orderDetail;
    /**
     * The getter returns this same list, not a copy, so changes made through it alter this object.
     */
    private List<FinanceOrderProductEntity> productList;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public List<FinanceOrderProductEntity> getProductList() {
        return productList;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setProductList(List<FinanceOrderProductEntity> productList) {
        this.productList = productList;
    }

    /**
     * Order header. All money amounts are kept as strings, so they hold whatever text was set and
     * must be parsed before any arithmetic.
     */
    public static class OrderDetailBean {

        private String approvalRemark;
        /**
         * arrearsPrice, depositPrice, netreceiptsPrice, receivablePrice and trimPrice are stored
         * separately. No method here derives one from another or checks that they agree.
         */
        private String arrearsPrice;
        private String bankName;
        private String contactName;
        /**
         * Stored as a raw long with no conversion, and 0 until set.
         */
        private long createTime;
        /**
         * customerId is a long while orderDetailId below is an int, so code that moves ids between
         * them must respect the narrower int range.
         */
        private long customerId;
        private String customerMobile;
        private String customerName;
        private String depositPrice;
        private String drawerName;
        /**
         * Held as one string, which this class neither splits nor checks.
         */
        private String imgs;
        private String labelNumber;
        private String netreceiptsPrice;
        private int orderDetailId;
        private String orderNo;
        /**
         * orderType and singleType are numeric codes whose meaning is not defined here. Both read
         * 0 when never set.
         */
        private int orderType;
        private String outNumber;
        private String receivablePrice;
        private String remark;
        private String settleNumber;
        private int singleType;
        /**
         * total is a string here, not a number, so it can be compared or summed only after
         * parsing.
         */
        private String total;
        private String trimPrice;

        public String getApprovalRemark() {
            return approvalRemark;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public String getBankName() {
            return bankName;
        }

        public String getContactName() {
            return contactName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLabelNumber() {
            return labelNumber;
        }

        public String getNetreceiptsPrice() {
            return netreceiptsPrice;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public int getSingleType() {
            return singleType;
        }

        public String getTotal() {
            return total;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public void setApprovalRemark(String approvalRemark) {
            this.approvalRemark = approvalRemark;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setDrawerName(String drawerName) {
            this.drawerName = drawerName;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLabelNumber(String labelNumber) {
            this.labelNumber = labelNumber;
        }

        public void setNetreceiptsPrice(String netreceiptsPrice) {
            this.netreceiptsPrice = netreceiptsPrice;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setReceivablePrice(String receivablePrice) {
            this.receivablePrice = receivablePrice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public void setSingleType(int singleType) {
            this.singleType = singleType;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTrimPrice(String trimPrice) {
            this.trimPrice = trimPrice;
        }
    }


}
