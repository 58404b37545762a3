/*
 * One page of order draft summaries. list holds ListBean rows and totalPage the page count, both
 * read-only; totalPage reads as 0 and list as null when unset. Each row identifies a draft by a
 * long id and carries its creator name, customer, product, number, price and createTime for
 * listing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

import java.util.List;

public class OrderDraftListEntity implements Serializable {
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ListBean implements Serializable {
        private long id;
        /** 1 电子码单的草稿 */
        private int electronicOrder;
        private String realName;
        private String number;
        /**
         * number and price are text, so sorting or summing rows needs parsing.
         */
        private String price;
        /**
         * createTime is held as a long, and this class gives it no unit.
         */
        private long createTime;
        private String customerName;
        private String productName;

        public long getId() {
            return id;
        }

        public int getElectronicOrder() {
            return electronicOrder;
        }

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
