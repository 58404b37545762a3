/*
 * Mutable record of one handled product: product and factory names, totalNumber, an int total,
 * buyNum, receivableAmount, houseNum, settlementNum and a list of ColorListBean rows. Each row
 * carries color and factory color names, unit, total, price, batchNumber and two further lists.
 * Every field has a getter and setter with no checks. The list setters keep the reference passed,
 * so edits made by the caller show through.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 已处理采购单产品
 */
public class YesHandleProductEntity implements Serializable {
    private String productName;
    private String factoryProductName;
    /**
     * totalNumber is a String while total is an int. They are stored independently, and nothing
     * here keeps them consistent.
     */
    private String totalNumber;
    private int total;
    private String buyNum;
    private String receivableAmount;
    private String houseNum;
    private String settlementNum;
    /**
     * colorList has no initializer, so getColorList returns null on a new instance until
     * setColorList is called.
     */
    private List<ColorListBean> colorList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFactoryProductName() {
        return factoryProductName;
    }

    public void setFactoryProductName(String factoryProductName) {
        this.factoryProductName = factoryProductName;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public List<ColorListBean> getColorList() {
        return colorList;
    }

    public void setColorList(List<ColorListBean> colorList) {
        this.colorList = colorList;
    }

    /**
     * One color row of the product. Its valList reuses
     * AlreadyProductInfoEntity.ColorListBean.ValListBean rather than a type of its own, so any
     * change to that nested class's fields also changes what this list can hold.
     */
    public static class ColorListBean implements Serializable {
        private String productColorName;
        private String factoryColorName;
        private String unitName;
        /**
         * total and price are Strings here, unlike the outer int total, so a line amount from them
         * needs both values parsed and null handled.
         */
        private String total;
        private String price;
        private String batchNumber;
        /**
         * Neither valList nor bottomList is initialized, so both getters return null until set.
         * Java serialization of this row succeeds only if any list set here and its elements are
         * serializable.
         */
        private List<AlreadyProductInfoEntity.ColorListBean.ValListBean> valList;
        private List<HouseBottomListEntity> bottomList;

        public String getProductColorName() {
            return productColorName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public String getFactoryColorName() {
            return factoryColorName;
        }

        public void setFactoryColorName(String factoryColorName) {
            this.factoryColorName = factoryColorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public List<AlreadyProductInfoEntity.ColorListBean.ValListBean> getValList() {
            return valList;
        }

        public void setValList(List<AlreadyProductInfoEntity.ColorListBean.ValListBean> valList) {
            this.valList = valList;
        }

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public void setBottomList(List<HouseBottomListEntity> bottomList) {
            this.bottomList = bottomList;
        }
    }
}
