/*
 * Collects a stock demand entry for one product and color: a quantity string, product and color
 * ids as longs, their names, and two lists of related entities. Every field has a getter and a
 * setter, so the object is built and edited field by field.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class StockDemandPurchasEntity implements Serializable {
    /**
     * cloths and clothList hold different element types and are set independently; serializing an
     * instance works only if those element classes are serializable too.
     */
    private List<ProcessDibuEntity> cloths;
    private String number;
    private long productId;
    private long productColorId;
    private List<OutStorageSelectEntity> clothList;
    private String colorName;
    private String productName;

    public List<ProcessDibuEntity> getCloths() {
        return cloths;
    }

    public void setCloths(List<ProcessDibuEntity> cloths) {
        this.cloths = cloths;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public List<OutStorageSelectEntity> getClothList() {
        return clothList;
    }

    public void setClothList(List<OutStorageSelectEntity> clothList) {
        this.clothList = clothList;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
