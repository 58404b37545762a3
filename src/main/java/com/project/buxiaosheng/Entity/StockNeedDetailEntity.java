/*
 * Holds the detail of one stock need: factory, contact, mobile, address, purchaser, product name,
 * remark and creation time, plus item rows that each carry a color name, a quantity string and a
 * list of HouseBottomListEntity values. Every field is read-only through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockNeedDetailEntity implements Serializable {
    private List<ItemListBean> itemList;
    private String address;
    private String contactName;
    /**
     * A long that reads 0 when never filled.
     */
    private long createTime;
    private String factoryName;
    private String mobile;
    private String productName;
    private String purchaserName;
    private String remark;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Serializable like its parent; Java serialization of a filled bottomList succeeds only if
     * HouseBottomListEntity is serializable.
     */
    public static class ItemListBean implements Serializable {
        private String number;
        private List<HouseBottomListEntity> bottomList;
        private String productColorName;

        public String getNumber() {
            return number;
        }

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public String getProductColorName() {
            return productColorName;
        }
    }
}
