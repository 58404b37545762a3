package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OrderDraftListEntity implements Serializable {

    public static class ListBean implements Serializable {
        private String realName;
        private String number;
        private String price;
        private long createTime;
        private String customerName;
        private String productName;

        public String getRealName() {
            return realName;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
