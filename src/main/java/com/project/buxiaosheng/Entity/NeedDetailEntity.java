/*
 * Holds the detail of one order-like record. The header has customer, contact, bank, drawer and
 * remark fields, followed by a list of line items. Each line item has a product name, color,
 * price, unit, total and a list of code values. The header and each line are plain beans with
 * matching getters and setters, so an instance is filled field by field and read back unchanged.
 * Both the outer class and its nested ItemListBean implement Serializable, so the whole tree can
 * be passed between components. Nothing here computes totals or checks line values against the
 * header.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NeedDetailEntity implements Serializable {

    private String approvalRemark;
    private String bankName;
    private String contactName;
    /**
     * createTime and customerId are longs kept exactly as given. Both read 0 when never set.
     */
    private long createTime;
    private long customerId;
    private String customerMobile;
    private String customerName;
    /**
     * The deposit amount is held as a string, so callers must parse it before any arithmetic. It
     * is null until set.
     */
    private String deposit;
    private String drawerName;
    /**
     * imgs is a single string that this class neither splits nor checks.
     */
    private String imgs;
    private String matter;
    private String orderNo;
    private String remark;
    /**
     * The getter returns this same list reference, so adding or removing lines through it changes
     * this record.
     */
    private List<ItemListBean> itemList;

    public String getApprovalRemark() {
        return approvalRemark;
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

    public String getDeposit() {
        return deposit;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMatter() {
        return matter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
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

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * This ItemListBean is a different type from the nested ItemListBean classes in the other
     * entity files. Refer to it as NeedDetailEntity.ItemListBean when more than one of them is in
     * scope.
     */
    public static class ItemListBean implements Serializable {

        private String number;
        /**
         * price is a string while total is an int, so price must be parsed before a line amount
         * can be multiplied out.
         */
        private String price;
        private String productColorName;
        private String productName;
        private int total;
        private String unitName;
        /**
         * The getter returns this list without copying it, and it is null until set.
         */
        private List<String> codeValueArr;

        public List<String> getCodeValueArr() {
            return codeValueArr;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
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

        public String getUnitName() {
            return unitName;
        }

        public void setCodeValueArr(List<String> codeValueArr) {
            this.codeValueArr = codeValueArr;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
