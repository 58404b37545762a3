/*
 * Holds stock cost totals and one row per warehouse. Totals are strings while each row keeps its
 * quantities and cost amount as doubles, so totals and rows need different handling when they are
 * shown or combined.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 库存成本：合计与各仓库明细
 */
public class StockCostEntity implements Serializable {

    private String totalCostAmount;
    private String totalCode;
    private String totalKg;
    private String totalRice;
    private String totalAll;
    /**
     * Null until filled, so check it before iterating.
     */
    private List<ItemListBean> itemList;

    public String getTotalCostAmount() {
        return totalCostAmount;
    }

    public String getTotalCode() {
        return totalCode;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getTotalRice() {
        return totalRice;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {

        /**
         * Rows expose doubles, so summing them can carry binary rounding error; for example 0.1 +
         * 0.2 gives 0.30000000000000004, so round or format before comparing with the string
         * totals.
         */
        private long id;
        private String houseName;
        private double rice;
        private double code;
        private double kg;
        private double costAmount;

        public long getId() {
            return id;
        }

        public String getHouseName() {
            return houseName;
        }

        public double getRice() {
            return rice;
        }

        public double getCode() {
            return code;
        }

        public double getKg() {
            return kg;
        }

        public double getCostAmount() {
            return costAmount;
        }
    }
}
