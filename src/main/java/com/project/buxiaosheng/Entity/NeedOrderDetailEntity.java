/*
 * Holds the full detail of one order as a three-level tree. The top level holds header fields such
 * as customer, contact, bank, deposit and totals. Below it is a list of product groups, each with
 * a name, a number and its own item list. Each item holds product and color names, a price, a
 * unit, a cumulative number, totals and code values. Every level is a plain bean with matching
 * getters and setters, so a caller fills or reads the tree field by field. Nothing in these
 * classes computes a total or checks a header figure against the items.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NeedOrderDetailEntity implements Serializable {

    private String approvalRemark;
    private String bankName;
    /**
     * contactMobile and customerMobile are stored separately, and setting one never fills the
     * other.
     */
    private String contactMobile;
    private String contactName;
    private long createTime;
    private long customerId;
    private String customerMobile;
    private String customerName;
    private String deposit;
    private String drawerName;
    /**
     * id and customerId are longs, and both read 0 when never set.
     */
    private long id;
    private String imgs;
    private String matter;
    private String number;
    private String orderNo;
    /**
     * orderType is a string here, unlike the int orderType in IssuOrderInfoEntity.OrderDetailBean,
     * so values cannot be copied between the two without conversion.
     */
    private String orderType;
    private String remark;
    /**
     * total and totalPrice are strings set directly by callers. This class does not sum them from
     * productDtoList, so they hold whatever text was given.
     */
    private String total;
    private String totalPrice;
    /**
     * The getter returns this same list reference, so changes made through it alter this order. It
     * is null until set.
     */
    private List<ProductDtoListBean> productDtoList;

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getBankName() {
        return bankName;
    }

    public String getContactMobile() {
        return contactMobile;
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

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMatter() {
        return matter;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<ProductDtoListBean> getProductDtoList() {
        return productDtoList;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductDtoList(List<ProductDtoListBean> productDtoList) {
        this.productDtoList = productDtoList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One product group inside the order. Its number field is separate from the order-level number
     * and from each item's number.
     */
    public static class ProductDtoListBean {

        private String name;
        private String number;
        /**
         * The items for this group, returned without copying and null until set.
         */
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * The innermost line type, a different class from NeedDetailEntity.ItemListBean despite
         * the shared simple name. Qualify it as
         * NeedOrderDetailEntity.ProductDtoListBean.ItemListBean where both are in scope.
         */
        public static class ItemListBean {

            /**
             * codeValue holds a single string and codeValueArr holds a list. The two are stored
             * independently, and nothing keeps one in step with the other.
             */
            private String codeValue;
            /**
             * Kept exactly as given; no code here accumulates it from number.
             */
            private String cumulativeNumber;
            private String number;
            private String price;
            private String productColorName;
            private String productName;
            /**
             * Every quantity and amount on this line, including total and totalPrice, is a string.
             * Numeric work needs parsing first, and an unset value is null rather than 0.
             */
            private String total;
            private String totalPrice;
            private String unitName;
            private List<String> codeValueArr;

            public String getCodeValue() {
                return codeValue;
            }

            public List<String> getCodeValueArr() {
                return codeValueArr;
            }

            public String getCumulativeNumber() {
                return cumulativeNumber;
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

            public String getTotal() {
                return total;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setCodeValue(String codeValue) {
                this.codeValue = codeValue;
            }

            public void setCodeValueArr(List<String> codeValueArr) {
                this.codeValueArr = codeValueArr;
            }

            public void setCumulativeNumber(String cumulativeNumber) {
                this.cumulativeNumber = cumulativeNumber;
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

            public void setTotal(String total) {
                this.total = total;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }
}
