/*
 * Holds a product's price history: the highest and lowest prices as strings, plus one entry per
 * past sale with its time, customer, number, price and product name.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HistoryPriceEntity implements Serializable {
    /**
     * The extremes are stored as given and are not computed from itemList, so they may not match
     * the entries in it.
     */
    private String highestPrice;
    private List<ItemListBean> itemList;
    private String minimumPrice;

    public String getHighestPrice() {
        return highestPrice;
    }

    /**
     * May be null if it was never assigned, so check it before iterating.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    /**
     * One past sale; createTime is a raw long, and the number and price are strings that callers
     * parse if they need numbers.
     */
    public static class ItemListBean implements Serializable {
        private long createTime;
        private String customerName;
        private String number;
        private String price;
        private String productName;

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }
    }
}
