/*
 * Read-only sale list. itemList holds the rows, and totalAll, totalAmount and totalNumber are
 * summary strings stored beside them rather than computed from them, so nothing here checks that
 * they agree with the rows.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OrderSaleListEntity implements Serializable {
    private List<ItemListBean> itemList;
    private String totalAll;
    private String totalAmount;
    private String totalNumber;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public static class ItemListBean implements Serializable {
        /**
         * Each row has a long createTime and names the customer, drawer and responsible person,
         * with orderNo, productName and remark as text.
         */
        private long createTime;
        private String customerName;
        private String drawerName;
        private String number;
        private String orderNo;
        private String price;
        private String productName;
        private String remark;
        private String responsibleName;
        /**
         * total, number and price are strings, so any sum over rows needs parsing, and a missing
         * one is null rather than zero.
         */
        private String total;
        /**
         * type is an int whose values this class does not define; it reads as 0 when unset.
         */
        private int type;

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getRemark() {
            return remark;
        }

        public String getResponsibleName() {
            return responsibleName;
        }

        public String getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }
    }
}
