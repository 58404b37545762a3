/*
 * Holds a total arrear as text together with a list of per-factory ItemListBean rows, each with an
 * id, factory name, arrear and repayment. The total is stored as given and is not summed from the
 * rows.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工厂欠款列表
 */
public class FactoryArrearEntity implements Serializable {
    private String totalArrear;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getItemList; with no initializer the field is null until set.
     */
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

    public static class ItemListBean implements Serializable {
        private long id;
        private String factoryName;
        /**
         * arrear is text while repayment is a long, so repayment holds whole numbers only, and
         * arrear must be parsed before the two can be combined.
         */
        private String arrear;
        private long repayment;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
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
    }
}
