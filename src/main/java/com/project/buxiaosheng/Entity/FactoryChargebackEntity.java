package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryChargebackEntity implements Serializable {
    private List<ItemListBean> itemList;
    private String outNumber;
    private String price;
    private int productColorId;
    private String productColorName;
    private int productId;
    private String productName;
    private String settlementNum;
    private String unitName;
    private boolean canUpdate;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getOutNumber() {
        return outNumber;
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

    public String getSettlementNum() {
        return settlementNum;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public static class ItemListBean implements Serializable {
        private String houseName;
        private String number;
        private String total;
        private String value;
        private String batchNumber;
        private int houseId;
        private int stockId;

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

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

    }
}
