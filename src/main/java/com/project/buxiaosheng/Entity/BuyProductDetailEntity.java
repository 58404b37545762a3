/*
 * A read-only detail of one purchased product. It holds ids, names, quantities and prices as text,
 * a batch number, a shelves value and unit data, plus two nested lists whose element types come
 * from other entity classes. There are no setters, so values can only come from reflective
 * population.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class BuyProductDetailEntity implements Serializable {
    private String batchNumber;
    /**
     * Not initialised here, so the list is null unless it is populated, and its getter returns the
     * live list.
     */
    private List<HouseBottomListEntity> bottomList;
    /**
     * buyNum, number, settlementNum and houseNum are separate quantity strings, and no conversion
     * between them happens here.
     */
    private String buyNum;
    private int buyOrderItemId;
    private int buyProductId;
    private String color;
    private String houseNum;
    private String houseUnitName;
    /**
     * The element type is NewDocumentaryEntity.ItemListBean, so this class depends on that nested
     * class.
     */
    private List<NewDocumentaryEntity.ItemListBean> itemList;
    private String name;
    private String number;
    private String price;
    /**
     * The product ids are int here, unlike the long ids in AppointInitEntity.
     */
    private int productColorId;
    private String productColorName;
    private int productId;
    private String productName;
    private String receivableAmount;
    private String settlementNum;
    private String shelves;
    private int storageType;
    /**
     * unitId and unitName come as a pair, and houseUnitName is a separate unit field.
     */
    private int unitId;
    private String unitName;

    public String getBatchNumber() {
        return batchNumber;
    }

    public List<HouseBottomListEntity> getBottomList() {
        return bottomList;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public int getBuyOrderItemId() {
        return buyOrderItemId;
    }

    public int getBuyProductId() {
        return buyProductId;
    }

    public String getColor() {
        return color;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getHouseUnitName() {
        return houseUnitName;
    }

    public List<NewDocumentaryEntity.ItemListBean> getItemList() {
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

    public int getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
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
}
