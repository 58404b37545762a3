/*
 * Holds product-level figures: overall totals as strings plus one row per product with its id,
 * name, number, price and total. It has the same totals layout as GoodsColorEntity, but its rows
 * are keyed by product instead of by color.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * 大货/板布的产品数据
 */
public class HomeGoodsListEntity {
    private String totalAll;
    private String totalCode;
    private String totalKg;
    private String totalNumber;
    private String totalPrice;
    private String totalRice;
    /**
     * Stays null unless it is assigned from outside, so check it before iterating.
     */
    private List<ProductListBean> productList;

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

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Each row identifies its product by an int id, which callers can use to look up the product's
     * own breakdown.
     */
    public static class ProductListBean {
        private int productId;
        private String productName;
        private String number;
        private String productPrice;
        /**
         * Kept as a string like every other figure here, so any sum across rows needs parsing.
         */
        private String productTotal;

        public int getProductId() {
            return productId;
        }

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
