/*
 * Holds one progress record of a sale order as a single nested bean; the outer object only wraps
 * it, and every field on both levels has a getter but no setter.
 */
package com.project.buxiaosheng.Entity;

/**
 * 销售单最近一次进度记录
 */
public class SaleLogEntity {
    /**
     * Stays null until filled, so check it before calling any of the inner getters.
     */
    private OrderSaleLogBean orderSaleLog;

    public OrderSaleLogBean getOrderSaleLog() {
        return orderSaleLog;
    }

    public static class OrderSaleLogBean {
        private int orderId;
        private int drawerId;
        private int delivererId;
        private String delivererName;
        private int saleButtonId;
        private int notice;

        public int getOrderId() {
            return orderId;
        }

        public int getDrawerId() {
            return drawerId;
        }

        public int getDelivererId() {
            return delivererId;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public int getSaleButtonId() {
            return saleButtonId;
        }

        public int getNotice() {
            return notice;
        }
    }
}
