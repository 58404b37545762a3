/*
 * Groups a product's color rows under its name with a totalNumber, plus an expand flag. The flag
 * is the only top-level field callers can change.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StoreProductListEntity implements Serializable {
    private List<ItemListBean> itemList;
    private int totalNumber;
    /**
     * expand starts false and changes only through setExpand.
     */
    private boolean expand;
    private String productName;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * One color row under the product. number and productColorName have only getters, while the
     * cloth lists are replaced through their setters. The setters store the passed list reference
     * without copying it, so later changes made by the caller show through.
     */
    public static class ItemListBean implements Serializable {
        private List<OutStorageSelectEntity> clothList;
        private String number;
        private String productColorName;
        private List<ProcessDibuEntity> cloths;

        public String getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public List<ProcessDibuEntity> getCloths() {
            return cloths;
        }

        public void setCloths(List<ProcessDibuEntity> cloths) {
            this.cloths = cloths;
        }

        public void setClothList(List<OutStorageSelectEntity> clothList) {
            this.clothList = clothList;
        }
    }
}
