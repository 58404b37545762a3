/*
 * Wraps a list of statistics rows, each carrying a long creation time plus product name, factory
 * name, number, price and amount as strings. Neither class has setters, so the list and the row
 * fields are filled only by code that writes them directly, and getItemList returns that list
 * itself, or null if it was never filled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 厂商统计
 */
public class FactoryStatisticsEntity implements Serializable {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private long createTime;
        private String productName;
        private String factoryName;
        private String number;
        private String price;
        private String amount;

        public long getCreateTime() {
            return createTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }
    }
}
