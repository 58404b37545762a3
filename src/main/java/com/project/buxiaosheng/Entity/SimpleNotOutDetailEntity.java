/*
 * Holds one order's detail with a list of ItemListBean lines. The outer object carries order-level
 * values (number, total, receivableAmount, matter and imgs as text, plus orderId and orderNo), and
 * each item carries product, colour, price, stock and rate data for one line. Every getter returns
 * the stored value and every setter stores its argument unchanged. ItemListBean also has a hide
 * flag kept per item, read through isHide and changed through setHide.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class SimpleNotOutDetailEntity implements Serializable {

    private String imgs;
    private String matter;
    private String number;
    /**
     * orderId is a long here, while the order ids in SaleOrderInfoEntity are ints.
     */
    private long orderId;
    private String orderNo;
    /**
     * receivableAmount, number and total are text, so a caller must parse them before any sum or
     * comparison and handle null.
     */
    private String receivableAmount;
    private String total;
    /**
     * Defaults to null until setItemList is called, so readers must handle null as well as an
     * empty list.
     */
    private List<ItemListBean> itemList;

    public String getImgs() {
        return imgs;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or changing items through
     * the result changes this entity.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMatter() {
        return matter;
    }

    public String getNumber() {
        return number;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getTotal() {
        return total;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through getItemList, and
     * passing null clears the items.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One line of the order. It is static, so items can be created and held without an enclosing
     * SimpleNotOutDetailEntity.
     */
    public static class ItemListBean {
        /**
         * needId, productColorId and productId are longs that default to 0 when never set.
         */
        private long needId;
        private String number;
        private String price;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        /**
         * rateType is an int and rateValue a String; this class does not relate the two, so
         * reading rateValue according to rateType is left to callers.
         */
        private int rateType;
        private String rateValue;
        private String stock;
        private int storageType;

        /**
         * The only field with an initializer. boolean fields already default to false, so each new
         * item starts with hide false either way and keeps it until setHide(true).
         */
        private boolean hide = false;

        public long getNeedId() {
            return needId;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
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

        /**
         * Named isHide rather than getHide, the JavaBeans form for a boolean property, so
         * introspection sees a property called hide.
         */
        public boolean isHide() {
            return hide;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        public void setNeedId(long needId) {
            this.needId = needId;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }
    }

}
