package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NewDocumentaryEntity implements Serializable {
    private List<ItemListBean> backUpList;
    private String batchNumber;
    private String buyNum;
    private int buyOrderItemId;
    private String color;
    private List<ItemListBean> editList;
    private String houseNum;
    private List<ItemListBean> itemList;
    private String name;
    private String number;
    private String price;
    private String productColor;
    private int productColorId;
    private int productId;
    private String productName;
    private String productUnit;
    private String receivableAmount;
    private String settlementNum;
    private String shelves;
    private int storageType;
    private int unitId;
    private String unitName;
    private boolean expend;
    private List<HouseBottomListEntity> bottomList;

    public List<ItemListBean> getBackUpList() {
        return backUpList;
    }

    public void setBackUpList(List<ItemListBean> backUpList) {
        this.backUpList = backUpList;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public int getBuyOrderItemId() {
        return buyOrderItemId;
    }

    public String getColor() {
        return color;
    }

    public List<ItemListBean> getEditList() {
        return editList;
    }

    public void setEditList(List<ItemListBean> editList) {
        this.editList = editList;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getProductColor() {
        return productColor;
    }

    public int getProductColorId() {
        return productColorId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getShelves() {
        return shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isExpend() {
        return expend;
    }

    public List<HouseBottomListEntity> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<HouseBottomListEntity> bottomList) {
        this.bottomList = bottomList;
    }

    public static class ItemListBean implements Serializable {
        private String pinNumber;
        private String total;
        private String value;
        private int id;

        public String getPinNumber() {
            return pinNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
