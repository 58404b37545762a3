/*
 * Holds one page of completed orders as a list of ListBean rows together with account figures:
 * notAccount, toAccount and totalAccount as text and toNumber as a count. Every field is read-only
 * in shown code, and none of the figures is computed from the rows.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ElectronicCompletedListEntity implements Serializable {
    /**
     * No initializer, so getList returns null when the field was never assigned.
     */
    private List<ListBean> list;
    private String notAccount;
    private String toAccount;
    private int toNumber;
    private String totalAccount;

    public List<ListBean> getList() {
        return list;
    }

    public String getNotAccount() {
        return notAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public int getToNumber() {
        return toNumber;
    }

    public String getTotalAccount() {
        return totalAccount;
    }

    /**
     * Each row is read-only; its id is an int, whereas ElectronicVirtualOrderListEntity.ListBean
     * uses a long id, so code shared between the two can't assume one type. price is text, and the
     * status and count fields are plain ints whose codes are not read here.
     */
    public static class ListBean implements Serializable {
        private long createTime;
        private String customerName;
        private String drawerName;
        private int id;
        private int newType;
        private String number;
        private String orderNo;
        private int orderStatus;
        private int payStatus;
        private String price;
        private int printSaleCount;
        private String productName;

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDrawerName() {
            return drawerName;
        }

        public int getId() {
            return id;
        }

        public int getNewType() {
            return newType;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPrice() {
            return price;
        }

        public int getPrintSaleCount() {
            return printSaleCount;
        }

        public String getProductName() {
            return productName;
        }
    }
}
