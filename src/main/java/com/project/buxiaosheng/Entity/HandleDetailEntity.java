/*
 * Holds the detail of one handling record: the factory and its contacts, the product with its unit
 * and storage type, images, remark, and a list of per-color items. Each item in turn lists bottom
 * entries of type HouseBottomListEntity. Everything in the graph is Serializable, so the whole
 * detail can be serialized at once as long as the list implementations are serializable too. All
 * values are read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HandleDetailEntity implements Serializable {
    /**
     * May be null if it was never assigned; callers iterate it to show one entry per product
     * color.
     */
    private List<ItemListBean> itemList;
    /**
     * All images sit in one string, so splitting it into separate references is left to the
     * caller.
     */
    private String imgs;
    private String remark;
    private String address;
    private int buyProductId;
    private String contactName;
    private int factoryId;
    private String factoryName;
    private String mobile;
    /**
     * The product id is a long while the factory and buy-product ids are ints, so they are not
     * interchangeable without a cast.
     */
    private long productId;
    private String productName;
    private int storageType;
    private String unitName;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getImgs() {
        return imgs;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddress() {
        return address;
    }

    public int getBuyProductId() {
        return buyProductId;
    }

    public String getContactName() {
        return contactName;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getMobile() {
        return mobile;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * One color of the product, with its id, name and number, plus the bottom entries that belong
     * to that color.
     */
    public static class ItemListBean implements Serializable {
        /**
         * Each element is a HouseBottomListEntity, which is itself Serializable; that keeps the
         * item serializable as well.
         */
        private List<HouseBottomListEntity> bottomList;
        private long productColorId;
        private String number;
        private String productColorName;

        public long getProductColorId() {
            return productColorId;
        }

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public String getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }
    }
}
