/*
 * Holds one group of stock values, with a number, a total, a unit name and a nested list of
 * per-item entries. Each item carries select and enable flags that the shown code only stores. The
 * group-level expend flag and the per-item enable flag start true, while select starts false. A
 * freshly built group is therefore expanded, with all items enabled and none selected. Accessors
 * are plain, with no validation or copying.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class HouseValEntity implements Serializable {

    /**
     * The accessors expose this field as batchNumber, but anything that reads fields by name sees
     * batcNumber.
     */
    private String batcNumber;
    private String number;
    private int total;
    private String unitName;
    /**
     * The getter returns this same list reference, so edits made through it change this object. It
     * is null until it is set.
     */
    private List<ItemListBean> itemList;
    /**
     * Starts true through this initializer, unlike select and the other booleans, which default to
     * false.
     */
    private boolean expend=true;
    public String getBatchNumber() {
        return batcNumber;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setBatchNumber(String batcNumber) {
        this.batcNumber = batcNumber;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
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
     * One item within a group. Its numeric fields default to 0 and its strings to null until they
     * are set.
     */
    public static class ItemListBean {
        private int isReduce;
        private String lockValue;
        private String pinNumber;
        private int total;
        private boolean select;
        private String value;
        private int stockId;

        /**
         * transient keeps this flag out of Java serialization and out of any serializer that
         * honors the modifier, so it is not written out with the item. It holds only what this
         * process sets, starting true on construction.
         */
        transient private boolean enable=true;

        public int getIsReduce() {
            return isReduce;
        }

        public String getLockValue() {
            return lockValue;
        }

        public String getPinNumber() {
            return pinNumber;
        }

        public int getStockId() {
            return stockId;
        }

        public int getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isSelect() {
            return select;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setIsReduce(int isReduce) {
            this.isReduce = isReduce;
        }

        public void setLockValue(String lockValue) {
            this.lockValue = lockValue;
        }

        public void setPinNumber(String pinNumber) {
            this.pinNumber = pinNumber;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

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
