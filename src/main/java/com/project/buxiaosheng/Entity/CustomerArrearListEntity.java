/*
 * Pairs a total arrear string with a list of per-customer rows. The total is kept separately and
 * is never summed from the rows inside this class, so the two can differ. Both fields are null
 * until their setters run.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户欠款列表
 */
public class CustomerArrearListEntity implements Serializable {
    private String totalArrear;
    private List<ItemListBean> itemList;

    public String getTotalArrear() {
        return totalArrear;
    }

    public void setTotalArrear(String totalArrear) {
        this.totalArrear = totalArrear;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One customer's arrear row: id, name, arrear as text, repayment as a long and the salesman's
     * name, each with a getter and setter.
     */
    public static class ItemListBean implements Serializable {
        private long id;
        private String customerName;
        private String arrear;
        /**
         * repayment is a long while arrear is a string, so comparing the two requires parsing
         * arrear first; unset, repayment reads 0.
         */
        private long repayment;
        private String salesmanName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getArrear() {
            return arrear;
        }

        public void setArrear(String arrear) {
            this.arrear = arrear;
        }

        public long getRepayment() {
            return repayment;
        }

        public void setRepayment(long repayment) {
            this.repayment = repayment;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }
    }
}
