/*
 * Mutable record for one stock row picked for outbound, holding where it sits (storehouse, batch,
 * label), what it is (product, colour, stock id), and how much is wanted against what is held.
 * Some fields can be read and written: unitBefore, stock, total, houseName, number, stockId,
 * labelNumber, unitName, canUpdateData and conversion. The rest have setters but no getters:
 * batchNumber, houseId, productColorId, productId, needId, needTotal, price and valueNum. Those
 * write-only values can leave the object only through serialization or reflection.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OutStorageSelectEntity implements Serializable {
    /**
     * This is readable and writable beside unitName. The class does no conversion between the two
     * units, so setting one leaves the other unchanged.
     */
    private String unitBefore;
    /**
     * The stock on hand is kept as text, while total is an int, so comparing them needs parsing
     * first.
     */
    private String stock;
    /**
     * This is a whole number that can be read and set. The separate needTotal is a write-only
     * String, and nothing here links the two.
     */
    private int total;
    private String batchNumber;
    /**
     * This is an int here, while OutProductListEntity holds its houseId as a long.
     */
    private int houseId;
    private String houseName;
    private String number;
    private long productColorId;
    private long productId;
    /**
     * The stock id is a long and has both accessors, unlike productId and productColorId, which
     * can only be set.
     */
    private long stockId;
    private String labelNumber;
    private int needId;
    private String needTotal;
    private String price;
    private String unitName;
    /**
     * This is a primitive boolean, so it is false until setCanUpdateData(true) is called or the
     * field is filled from outside.
     */
    private boolean canUpdateData;
    /**
     * This flag is false by default. It is stored as given and changes no other field when set.
     */
    private boolean conversion;
    private String valueNum;

    public String getUnitBefore() {
        return unitBefore;
    }

    public void setUnitBefore(String unitBefore) {
        this.unitBefore = unitBefore;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getStockId() {
        return stockId;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public void setNeedId(int needId) {
        this.needId = needId;
    }

    public void setNeedTotal(String needTotal) {
        this.needTotal = needTotal;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isCanUpdateData() {
        return canUpdateData;
    }

    public void setCanUpdateData(boolean canUpdateData) {
        this.canUpdateData = canUpdateData;
    }

    public boolean isConversion() {
        return conversion;
    }

    public void setConversion(boolean conversion) {
        this.conversion = conversion;
    }

    /**
     * There is no getter, so valueNum can be written but not read back through this class.
     */
    public void setValueNum(String valueNum) {
        this.valueNum = valueNum;
    }
}
