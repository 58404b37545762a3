/*
 * Purchase request for one productId, split by color: each ItemListBean names a productColorId and
 * a text number and carries a clothList of OutStorageSelectEntity. Top-level fields have getters
 * and setters, and item fields are set-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class RequestPurchaseEntity implements Serializable {
    /**
     * getItemList returns this same list, so callers can add items to it in place.
     */
    private List<ItemListBean> itemList;
    private long productId;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public static class ItemListBean implements Serializable {
        private List<OutStorageSelectEntity> clothList;
        private String number;
        private long productColorId;

        public void setClothList(List<OutStorageSelectEntity> clothList) {
            this.clothList = clothList;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

    }
}
