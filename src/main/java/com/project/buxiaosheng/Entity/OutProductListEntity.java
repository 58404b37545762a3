/*
 * Write-only description of one product line in an outbound request: the storehouse, the product
 * and colour, a price, a whole-number total and a unit name. The stock drawn from is given in two
 * ways: batches, each with its own items, and a flat item list at product level. Every field in
 * the three classes has a setter and none has a getter, so the data is built up in code and can
 * leave the object only through serialization or reflection.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class OutProductListEntity implements Serializable {
    /**
     * These are the batches of this product line, and each one carries its own item list and
     * total.
     */
    private List<BatchNumberListBean> batchNumberList;
    private long houseId;
    /**
     * This list reuses the batch-level item type, so items can hang directly on the product as
     * well as under a batch. Nothing here keeps the two lists or their totals in step.
     */
    private List<BatchNumberListBean.ItemListBean> itemList;
    /**
     * The price is text, whereas total below is an int, so a fractional total cannot be stored on
     * this class.
     */
    private String price;
    private int productColorId;
    private String productColorName;
    private int productId;
    private String productName;
    private int total;
    private String unitName;

    public void setBatchNumberList(List<BatchNumberListBean> batchNumberList) {
        this.batchNumberList = batchNumberList;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setItemList(List<BatchNumberListBean.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductColorId(int productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * This is one batch within the product line. It has a batch number, a number string, a
     * whole-number total, a unit and the stock items it draws from, and like the outer class it
     * has setters only.
     */
    public static class BatchNumberListBean implements Serializable {
        private String batchNumber;
        private List<ItemListBean> itemList;
        private String number;
        private int total;
        private String unitName;

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * This is a single stock entry: the stock it draws from as an int id, a whole-number total
         * and a value kept as text.
         */
        public static class ItemListBean implements Serializable {
            private int stockId;
            private int total;
            private String value;

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }
}
