/*
 * Groups conversion rows two ways, one list keyed by product name and one keyed by customer name.
 * Each row type pairs a sheet-cloth quantity, a bulk-goods quantity and a rate, all doubles, with
 * the name it is grouped by. Both lists stay null until their setters run, so callers should check
 * before iterating. The two nested classes have the same numeric fields but are separate types, so
 * a row from one list cannot be placed in the other without copying.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 坯布大货转化率，按品名与客户
 */
public class ConversionRateEntity implements Serializable {
    /**
     * The getters return these list references directly, so edits made through them change this
     * object.
     */
    private List<ProductSheetListBean> productSheetList;
    private List<CustomerPanelListBean> customerPanelList;

    public List<ProductSheetListBean> getProductSheetList() {
        return productSheetList;
    }

    public void setProductSheetList(List<ProductSheetListBean> productSheetList) {
        this.productSheetList = productSheetList;
    }

    public List<CustomerPanelListBean> getCustomerPanelList() {
        return customerPanelList;
    }

    public void setCustomerPanelList(List<CustomerPanelListBean> customerPanelList) {
        this.customerPanelList = customerPanelList;
    }

    /**
     * One row per product name; rate is kept exactly as set and is never computed here from
     * sheetCloth and bigGoods, so the three can disagree.
     */
    public static class ProductSheetListBean implements Serializable {
        private String productName;
        private double sheetCloth;
        private double bigGoods;
        private double rate;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getSheetCloth() {
            return sheetCloth;
        }

        public void setSheetCloth(double sheetCloth) {
            this.sheetCloth = sheetCloth;
        }

        public double getBigGoods() {
            return bigGoods;
        }

        public void setBigGoods(double bigGoods) {
            this.bigGoods = bigGoods;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }

    /**
     * One row per customer name, with the same numeric shape as the product rows; an unset row
     * reads 0 for every double rather than missing.
     */
    public static class CustomerPanelListBean implements Serializable {
        private String customerName;
        private double sheetCloth;
        private double bigGoods;
        private double rate;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public double getSheetCloth() {
            return sheetCloth;
        }

        public void setSheetCloth(double sheetCloth) {
            this.sheetCloth = sheetCloth;
        }

        public double getBigGoods() {
            return bigGoods;
        }

        public void setBigGoods(double bigGoods) {
            this.bigGoods = bigGoods;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
