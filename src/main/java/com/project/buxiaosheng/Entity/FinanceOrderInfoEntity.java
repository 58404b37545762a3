/*
 * Holds one sales order's finance detail as a passive serializable bean: order identifiers,
 * integer type and status codes, customer and contact fields, drawerName and a bank, a set of
 * price strings, count strings, remarks, an image field and two date strings. Each field has a
 * plain getter and setter with no validation, conversion or cross-checking, so values are stored
 * and returned exactly as given.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 财务，销售单详情
 */
public class FinanceOrderInfoEntity implements Serializable {
    /**
     * orderDetailId is an int while customerId is a long, so the two accept different ranges; both
     * read 0 if unset.
     */
    private int orderDetailId;
    private String orderNo;
    /**
     * orderType, singleType, electronicOrder and payStatus are int codes; none is checked against
     * a range, and 0 is what an unset code reads as, so a real code of 0 cannot be told apart from
     * a missing one.
     */
    private int orderType;
    private int singleType;
    private int electronicOrder;
    private int payStatus;
    private long customerId;
    private String customerName;
    private String contactName;
    private String customerMobile;
    private String drawerName;
    private String bankName;
    /**
     * The five price fields are separate strings with no relation kept between them here; for
     * example, setting netreceiptsPrice to "100" and arrearsPrice to "20" does not change
     * receivablePrice, which stays whatever was last set, or null.
     */
    private String netreceiptsPrice;
    private String depositPrice;
    private String trimPrice;
    private String arrearsPrice;
    private String receivablePrice;
    /**
     * outNumber, labelNumber, settleNumber and total are strings too, so a value such as "12.5" is
     * kept as text and must be parsed by the caller before any arithmetic.
     */
    private String outNumber;
    private String labelNumber;
    private String settleNumber;
    private String total;
    /**
     * remark and approvalRemark are independent; an approval remark can be present without a
     * remark, and either may be null.
     */
    private String remark;
    private String approvalRemark;
    /**
     * imgs holds all images in a single string; how several are separated is not set by this
     * class.
     */
    private String imgs;
    /**
     * Dates are strings here, not the long times used by other entities in this package, so their
     * format depends entirely on the code that sets them.
     */
    private String createdDate;
    private String accountsDate;

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSingleType() {
        return singleType;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public void setElectronicOrder(int electronicOrder) {
        this.electronicOrder = electronicOrder;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getAccountsDate() {
        return accountsDate;
    }

    public void setAccountsDate(String accountsDate) {
        this.accountsDate = accountsDate;
    }
}
