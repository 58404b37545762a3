/*
 * Carries one rework line that callers build up through setters: product and color ids and names,
 * a total and a value, and the chosen stock rows. Each chosen stock row is a HouseListBean whose
 * constructor fixes its total at "1", so summing the totals of n rows gives n.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 返修单的一行：返修的品名、颜色和选中的库存（条数、数量）
 */
public class ReworkEntity implements Serializable {
    /**
     * The ids are primitive longs, so an unset id reads 0 rather than null.
     */
    private long productId;
    private String productName;
    private long productColorId;
    private String productColorName;
    /**
     * total and value have setters but no getters, so they leave this object only through
     * serialization.
     */
    private String total;
    private String value;
    private List<HouseListBean> houseList;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    /**
     * The setter stores the caller's list reference, so later changes to that list are visible
     * here.
     */
    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    /**
     * 选中的一条库存：一条计 1 条，数量为该条的米数/公斤数
     */
    public static class HouseListBean implements Serializable {
        private long stockId;
        private String pinNumber;
        private String value;
        private String total;

        /**
         * total is not a parameter: every bean starts at "1", and no setter can change it
         * afterwards.
         */
        public HouseListBean(long stockId, String pinNumber, String value) {
            this.stockId = stockId;
            this.pinNumber = pinNumber;
            this.value = value;
            this.total = "1";
        }

        public long getStockId() {
            return stockId;
        }

        /**
         * value is text, passed in unchanged by the constructor.
         */
        public String getValue() {
            return value;
        }

        public String getTotal() {
            return total;
        }
    }
}
