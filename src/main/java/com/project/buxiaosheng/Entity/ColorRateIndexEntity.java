/*
 * Holds colour-number report data as two lists, one with a row per customer and one with a row per
 * product. Each row carries a colour-number count, a rate and a sheet-cloth value. The lists are
 * stored and returned by reference, with no computation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的-色号属性，报表
 */
public class ColorRateIndexEntity implements Serializable {

    /**
     * Both lists are null until set, and the getters return the same references.
     */
    private List<CustomerPanelListBean> customerPanelList;
    private List<ProductSheetListBean> productSheetList;

    public List<CustomerPanelListBean> getCustomerPanelList() {
        return customerPanelList;
    }

    public List<ProductSheetListBean> getProductSheetList() {
        return productSheetList;
    }

    public void setCustomerPanelList(List<CustomerPanelListBean> customerPanelList) {
        this.customerPanelList = customerPanelList;
    }

    public void setProductSheetList(List<ProductSheetListBean> productSheetList) {
        this.productSheetList = productSheetList;
    }

    public static class CustomerPanelListBean {

        /**
         * colorNumber is an int and rate is a double, so the rate can hold fractions while the
         * count stays whole.
         */
        private int colorNumber;
        private String customerName;
        private double rate;
        /**
         * sheetCloth is an int here but text in ProductSheetListBean, so code reading both row
         * types must handle each type separately.
         */
        private int sheetCloth;

        public int getColorNumber() {
            return colorNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public double getRate() {
            return rate;
        }

        public int getSheetCloth() {
            return sheetCloth;
        }

        public void setColorNumber(int colorNumber) {
            this.colorNumber = colorNumber;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSheetCloth(int sheetCloth) {
            this.sheetCloth = sheetCloth;
        }
    }

    public static class ProductSheetListBean {

        private int colorNumber;
        /**
         * Product rows carry a productId, while customer rows carry only a name and no id.
         */
        private long productId;
        private String productName;
        private double rate;
        private String sheetCloth;

        public int getColorNumber() {
            return colorNumber;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public double getRate() {
            return rate;
        }

        public String getSheetCloth() {
            return sheetCloth;
        }

        public void setColorNumber(int colorNumber) {
            this.colorNumber = colorNumber;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSheetCloth(String sheetCloth) {
            this.sheetCloth = sheetCloth;
        }
    }
}
