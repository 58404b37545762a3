/*
 * Bundles the selected orders with the products drawn from them. Each order row has its id, order
 * number, customer, drawer and date. Each product row repeats its order number, customer, drawer
 * and department, so it can be shown without looking up the matching order row. Every value is
 * read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 关联订单信息：所选订单和其产品汇总
 */
public class LinkOrderInfoEntity implements Serializable {
    /**
     * May be null if it was never assigned, as may proList, so check both before iterating.
     */
    private List<OrderListBean> orderList;
    public List<OrderListBean> getOrderList() { return orderList; }

    private List<ProListBean> proList;
    public List<ProListBean> getProList() { return proList; }

    /**
     * One linked order; the order number is a string and the id is a long.
     */
    public static class OrderListBean implements Serializable {
        private long id;
        public long getId() { return id; }

        private String orderNo;
        public String getOrderNo() { return orderNo; }

        private String customerName;
        public String getCustomerName() { return customerName; }

        private String drawerName;
        public String getDrawerName() { return drawerName; }

        /**
         * Kept as a preformatted string rather than a numeric time.
         */
        private String createdDate;
        public String getCreatedDate() { return createdDate; }
    }

    /**
     * One product and color drawn from a linked order, with its number, unit and deposit.
     */
    public static class ProListBean implements Serializable {
        private long productId;
        public long getProductId() { return productId; }

        private String productName;
        public String getProductName() { return productName; }

        private long productColorId;
        public long getProductColorId() { return productColorId; }

        private String productColorName;
        public String getProductColorName() { return productColorName; }

        private String number;
        public String getNumber() { return number; }

        private String unitName;
        public String getUnitName() { return unitName; }

        /**
         * Repeated on each product row, so grouping by order has to key on this value.
         */
        private String orderNo;
        public String getOrderNo() { return orderNo; }

        private String deptName;
        public String getDeptName() { return deptName; }

        private String drawerName;
        public String getDrawerName() { return drawerName; }

        private String customerName;
        public String getCustomerName() { return customerName; }

        /**
         * A string amount, so any calculation needs parsing first.
         */
        private String deposit;
        public String getDeposit() { return deposit; }
    }
}
