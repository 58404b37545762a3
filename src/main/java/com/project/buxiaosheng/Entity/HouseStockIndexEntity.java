/*
 * Holds overall stock totals as strings plus one row per warehouse with its id, name and three
 * figures. Every value is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HouseStockIndexEntity implements Serializable {
    /**
     * May be null if it was never assigned, so check it before iterating.
     */
    private List<ItemListBean> itemList;
    private String totalAll;
    private String totalCode;
    private String totalKg;
    private String totalRice;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getTotalAll() {
        return totalAll;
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

    /**
     * One warehouse row; its figures are strings, so summing them against the overall totals needs
     * parsing.
     */
    public static class ItemListBean implements Serializable {
        private String code;
        private String houseName;
        /**
         * A long id, unlike the int ids used in HouseEntity and HouseListEntity.
         */
        private long id;
        private String kg;
        private String rice;

        public String getCode() {
            return code;
        }

        public String getHouseName() {
            return houseName;
        }

        public long getId() {
            return id;
        }

        public String getKg() {
            return kg;
        }

        public String getRice() {
            return rice;
        }

    }
}
