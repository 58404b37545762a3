/*
 * Carries a salesperson's product sales summary: six totals kept as strings, plus a list of
 * per-product rows, each giving name, quantity, unit price and line total. Every field is
 * read-only through getters, so values come only from whatever fills the object, and callers must
 * parse the numeric strings themselves.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * 销售员的产品销售数据
 */
public class SaleProductListEntity {
    private String totalAll;
    private String totalCode;
    private String totalKg;
    private String totalNumber;
    private String totalPrice;
    private String totalRice;
    /**
     * Null when never filled; an empty list and null need separate handling.
     */
    private List<SaleListBean> saleList;

    public String getTotalAll() {
        return totalAll;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalRice() {
        return totalRice;
    }

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public static class SaleListBean {
        private String productName;
        private String number;
        private String productPrice;
        private String productTotal;

        public String getProductName() {
            return productName;
        }

        public String getNumber() {
            return number;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductTotal() {
            return productTotal;
        }
    }
}
