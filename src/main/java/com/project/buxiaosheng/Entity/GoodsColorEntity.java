/*
 * Holds the color breakdown for one product: overall totals as strings plus one row per color with
 * its total, number and price. Callers read the totals and then iterate over the rows.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * 大货/板布某产品的颜色数据
 */
public class GoodsColorEntity {
    private String totalAll;
    private String totalCode;
    private String totalKg;
    private String totalNumber;
    private String totalPrice;
    private String totalRice;
    /**
     * Stays null unless it is assigned from outside, so callers should check for null before
     * iterating.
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
     * Each row is one color with its name, total, number and price, all kept as strings.
     */
    public static class ProductListBean {
        private String colorName;
        private String colorTotal;
        private String number;
        private String productPrice;

        public String getColorName() {
            return colorName;
        }

        public String getColorTotal() {
            return colorTotal;
        }

        public String getNumber() {
            return number;
        }

        public String getProductPrice() {
            return productPrice;
        }
    }
}
