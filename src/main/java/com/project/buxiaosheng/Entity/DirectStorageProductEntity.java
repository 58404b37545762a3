/*
 * Holds one product row for direct storage as plain mutable state: product, colour and unit
 * identity, price and amount text, shelf and batch data, several flags, and lists of ItemListBean
 * entries plus cloth lists of other entity types. Nothing is computed or validated here, and each
 * accessor reads or writes a single field. List setters keep the caller's list object rather than
 * a copy, so later changes to that list show through the getter. Because the class is
 * Serializable, Java serialization of an instance also needs the elements of cloths and clothList
 * to be Serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class DirectStorageProductEntity implements Serializable {
    private List<ProcessDibuEntity> cloths;
    /**
     * itemList, editList and backupList share the ItemListBean type but are three independent
     * fields; no method here copies entries between them, so keeping them consistent is up to the
     * caller.
     */
    private List<ItemListBean> itemList;
    private List<ItemListBean> editList;
    /**
     * productId and productColorId are longs while unitId is an int; all three default to 0 until
     * set.
     */
    private long productId;
    private String unitName;
    private List<ItemListBean> backupList;
    /**
     * Price, receivable amount and the count-like fields buyNum, houseNum and settlementNum are
     * kept as text, so any arithmetic on them needs parsing outside this class, and null or
     * non-numeric text is stored as is.
     */
    private String price;
    private String shelves;
    private int storageType;
    private boolean canUpdate;
    /**
     * batchNumber and batchNum, product and productName, unit, unitName and productUnitName, and
     * productColor and productColorName are separate fields; setting one never updates its
     * look-alike.
     */
    private String batchNumber;
    private String product;
    private String receivableAmount;
    private String unit;
    private boolean canModifySettle;
    private String productColor;
    private long productColorId;
    private int unitId;
    /**
     * batchNum, productColorName, productName, productUnitName and total have getters but no
     * setters in this class, so shown code can only read them.
     */
    private String batchNum;
    private String buyNum;
    private String houseNum;
    private String productColorName;
    private String productName;
    private String productUnitName;
    private String settlementNum;
    private int total;
    /**
     * clothList and shelvesId have setters but no getters. shelvesId is a boxed Integer, so unlike
     * the primitive ids it can hold null and starts as null.
     */
    private List<OutStorageSelectEntity> clothList;
    private Integer shelvesId;
    /**
     * expend and hideAdd start false; the class attaches no behaviour to them.
     */
    private boolean expend;
    private boolean hideAdd;

    public List<ProcessDibuEntity> getCloths() {
        return cloths;
    }

    public void setCloths(List<ProcessDibuEntity> cloths) {
        this.cloths = cloths;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public List<ItemListBean> getEditList() {
        return editList;
    }

    public void setEditList(List<ItemListBean> editList) {
        this.editList = editList;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<ItemListBean> getBackupList() {
        return backupList;
    }

    public void setBackupList(List<ItemListBean> backupList) {
        this.backupList = backupList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    /**
     * canUpdate and canModifySettle are only stored; no setter here checks them, so changes are
     * accepted whatever either flag holds.
     */
    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCanModifySettle() {
        return canModifySettle;
    }

    public void setCanModifySettle(boolean canModifySettle) {
        this.canModifySettle = canModifySettle;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the caller's list reference; Java serialization of this object needs every element of
     * the list to be Serializable.
     */
    public void setClothList(List<OutStorageSelectEntity> clothList) {
        this.clothList = clothList;
    }

    public void setShelvesId(Integer shelvesId) {
        this.shelvesId = shelvesId;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public boolean isHideAdd() {
        return hideAdd;
    }

    public void setHideAdd(boolean hideAdd) {
        this.hideAdd = hideAdd;
    }

    /**
     * Each entry pairs a text value with an int total and a pin number as text; it defines no
     * ordering, unlike DistributionDetailEntity's NumberJsonBean.
     */
    public static class ItemListBean implements Serializable {
        private String value;
        private int total;
        private String pinNumber;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }
    }

    /**
     * NumberJsonEntity has getters only, so shown code can only read its four fields; differNum is
     * an int while the other three are text.
     */
    public static class NumberJsonEntity implements Serializable {
        private int differNum;
        private String pinNumber;
        private String deliveryValue;
        private String value;

        public int getDifferNum() {
            return differNum;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public String getDeliveryValue() {
            return deliveryValue;
        }

        public String getValue() {
            return value;
        }
    }
}
