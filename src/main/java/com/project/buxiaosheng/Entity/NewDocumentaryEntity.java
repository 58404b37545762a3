/*
 * Row for one product colour. It carries identity fields, quantity and money text, batch and shelf
 * text, and four lists. productName, productId, productColorId, productColor, number and
 * storageType have no setters, so these methods set them only through the seven-argument
 * constructor. The remaining fields, including the three ItemListBean lists and bottomList, can be
 * replaced later. The flags expend, canUpdateNum and hideAdd all start false and are flipped by
 * callers on an existing row.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class NewDocumentaryEntity implements Serializable {
    /**
     * backUpList, editList and itemList all hold the same ItemListBean type, so rows can be copied
     * or moved between them without conversion. Each is null until set.
     */
    private List<ItemListBean> backUpList;
    private String batchNumber;
    /**
     * buyNum, houseNum, price, receivableAmount and settlementNum are text rather than numbers, so
     * arithmetic on them needs parsing, and an unset one is null, not zero.
     */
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
    /**
     * productColorId and productId are long, while buyOrderItemId and unitId are int.
     */
    private long productColorId;
    private long productId;
    private String productName;
    private String productUnit;
    private String receivableAmount;
    private String settlementNum;
    private String shelves;
    private int storageType;
    private int unitId;
    private String unitName;
    private boolean expend;
    /**
     * bottomList holds HouseBottomListEntity rather than ItemListBean, so it is kept apart from
     * the three row lists and is set only through setBottomList.
     */
    private List<HouseBottomListEntity> bottomList;
    /**
     * buyProductId can be written through setBuyProductId, but this class has no getter for it.
     */
    private long buyProductId;
    private boolean canUpdateNum;
    private boolean hideAdd;

    /**
     * Leaves every reference field null, every number 0 and every flag false.
     */
    public NewDocumentaryEntity() {
    }

    /**
     * Sets the seven identity fields in one step. For example, new NewDocumentaryEntity("cloth",
     * 5, 7, "red", "m", "10", 1) gives productId 5, productColorId 7, unitName "m", number "10"
     * and storageType 1. It leaves batchNumber, price, productUnit and all four lists null.
     */
    public NewDocumentaryEntity(String productName, long productId, long productColorId, String productColor, String unitName, String number, int storageType) {
        this.productName = productName;
        this.productId = productId;
        this.productColorId = productColorId;
        this.productColor = productColor;
        this.unitName = unitName;
        this.number = number;
        this.storageType = storageType;
    }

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

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public int getBuyOrderItemId() {
        return buyOrderItemId;
    }

    public void setBuyOrderItemId(int buyOrderItemId) {
        this.buyOrderItemId = buyOrderItemId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductColor() {
        return productColor;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Neither constructor nor any setter writes productUnit, unlike unitName, which the
     * constructor and setUnitName both set.
     */
    public String getProductUnit() {
        return productUnit;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    /**
     * storageType has no setter, so after construction it keeps the constructor's value, or 0 from
     * the no-argument constructor.
     */
    public int getStorageType() {
        return storageType;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public List<HouseBottomListEntity> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<HouseBottomListEntity> bottomList) {
        this.bottomList = bottomList;
    }

    public void setBuyProductId(long buyProductId) {
        this.buyProductId = buyProductId;
    }

    /**
     * canUpdateNum and hideAdd start false and change only through their setters.
     */
    public boolean isCanUpdateNum() {
        return canUpdateNum;
    }

    public void setCanUpdateNum(boolean canUpdateNum) {
        this.canUpdateNum = canUpdateNum;
    }

    public boolean isHideAdd() {
        return hideAdd;
    }

    public void setHideAdd(boolean hideAdd) {
        this.hideAdd = hideAdd;
    }

    /**
     * One value row: pinNumber and value as text, with total as an int. id can be written through
     * setId but has no getter here.
     */
    public static class ItemListBean implements Serializable {
        private String pinNumber;
        private int total;
        private String value;
        private int id;

        public String getPinNumber() {
            return pinNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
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
