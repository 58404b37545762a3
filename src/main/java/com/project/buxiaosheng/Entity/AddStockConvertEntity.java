/*
 * Describes a stock conversion for one product and color. It holds their names and long ids, a
 * storage type, a remark, and a list of stock items. Each item names a stock id, a number, a max
 * value and a total. Names, storage type, remark and items can be read back, but the two ids have
 * setters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AddStockConvertEntity implements Serializable {
    /**
     * Stays null until setStockItems is called. The setter stores the given list reference itself,
     * so later changes the caller makes to that list show up here too.
     */
    private List<StockItemsBean> stockItems;
    private int storageType;
    private String product;
    private String productColor;
    private long productColorId;
    private long productId;
    private String remark;

    public List<StockItemsBean> getStockItems() {
        return stockItems;
    }

    public void setStockItems(List<StockItemsBean> stockItems) {
        this.stockItems = stockItems;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * One stock row. The stockId and maxValue fields have setters only, while number and total can
     * also be read back.
     */
    public static class StockItemsBean implements Serializable {
        private String number;
        /**
         * The max value is text, so it can only be compared numerically after it is parsed.
         */
        private String maxValue;
        private long stockId;
        /**
         * The total is an int while number is a String, so the two use different types even when
         * they describe the same row.
         */
        private int total;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public void setStockId(long stockId) {
            this.stockId = stockId;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
