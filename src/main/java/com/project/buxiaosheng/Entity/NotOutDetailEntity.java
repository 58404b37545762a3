/*
 * Detail of an order: imgs, matter and orderNo as text, plus a list of product rows. Each
 * ItemListBean row holds read-only product and colour ids, names, number, price, rate, stock and
 * storageType. outList and select can be changed, so a caller can attach OutStorageSelectEntity
 * entries to a row and mark the row on an existing object.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NotOutDetailEntity implements Serializable {
    private String imgs;
    private List<ItemListBean> itemList;
    private String matter;
    private String orderNo;

    public String getImgs() {
        return imgs;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMatter() {
        return matter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public static class ItemListBean implements Serializable {
        /**
         * The ids on a row are int, so values above Integer.MAX_VALUE cannot be held.
         */
        private int needId;
        private String number;
        /**
         * outList is null on each row until set, so readers must check it before iterating.
         * setOutList replaces the whole list.
         */
        private List<OutStorageSelectEntity> outList;
        private String price;
        private int productColorId;
        private String productColorName;
        private int productId;
        private String productName;
        /**
         * rateType is an int and rateValue a String, stored side by side; this class does not
         * combine or check them.
         */
        private int rateType;
        private String rateValue;
        /**
         * stock, number and price are text, so comparing stock with number or multiplying price
         * needs parsing first.
         */
        private String stock;
        private int storageType;
        /**
         * select defaults to false and is the only field besides outList that has a setter.
         */
        private boolean select;

        public int getNeedId() {
            return needId;
        }

        public String getNumber() {
            return number;
        }

        public List<OutStorageSelectEntity> getOutList() {
            return outList;
        }

        public void setOutList(List<OutStorageSelectEntity> outList) {
            this.outList = outList;
        }

        public String getPrice() {
            return price;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getRateType() {
            return rateType;
        }

        public String getRateValue() {
            return rateValue;
        }

        public String getStock() {
            return stock;
        }

        public int getStorageType() {
            return storageType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
