/*
 * Holds collected products and procedure collection records. Each product row nests stock rows
 * (OutHouseBean) and PcmArrayBean rows, and each procedure record carries only a factory id. The
 * top-level lists and most product fields have no setter, and nothing in these classes assigns
 * them, so they keep Java defaults (null, 0, false) unless filled reflectively. Only the product's
 * stock list and the two nested bean types expose setters. Every nested class implements
 * Serializable, which default Java serialization requires of each object in the tree.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 反冲初始化：收货产品和工序收货记录
 */
public class ReverseInitEntity implements Serializable {
    /**
     * Nothing initialises this list, so it is null rather than empty when absent; check for null
     * before iterating.
     */
    private List<CollectProductListBean> collectProductList;
    public List<CollectProductListBean> getCollectProductList() { return collectProductList; }

    private List<ProductionProcedureCollectsBean> productionProcedureCollects;
    public List<ProductionProcedureCollectsBean> getProductionProcedureCollects() { return productionProcedureCollects; }

    public static class CollectProductListBean implements Serializable {
        private long productId;
        public long getProductId() { return productId; }

        private String productName;
        public String getProductName() { return productName; }

        private long productColorId;
        public long getProductColorId() { return productColorId; }

        private String productColorName;
        public String getProductColorName() { return productColorName; }

        private String unitName;
        public String getUnitName() { return unitName; }

        /**
         * number and numberBefore are text, not numbers; Double.parseDouble throws on null or
         * empty text, so check them before doing arithmetic.
         */
        private String number;
        public String getNumber() { return number; }

        private String numberBefore;
        public String getNumberBefore() { return numberBefore; }

        private String houseNumber;
        public String getHouseNumber() { return houseNumber; }

        /**
         * An int, so an absent storageType reads 0; its codes are not defined in this class.
         */
        private int storageType;
        public int getStorageType() { return storageType; }

        /**
         * The only product-level field with a setter, so callers can replace a product's stock
         * rows. The setter keeps the caller's list reference, so later edits to that list show
         * through here.
         */
        private List<OutHouseBean> houseBeanList;
        public List<OutHouseBean> getHouseBeanList() { return houseBeanList; }
        public void setHouseBeanList(List<OutHouseBean> houseBeanList) { this.houseBeanList = houseBeanList; }

        private List<PcmArrayBean> pcmArray;
        public List<PcmArrayBean> getPcmArray() { return pcmArray; }

        /**
         * One stock entry under a product; every field has a setter, so a caller can build rows
         * itself.
         */
        public static class OutHouseBean implements Serializable {
            private long houseId;
            public long getHouseId() { return houseId; }
            public void setHouseId(long houseId) { this.houseId = houseId; }

            private String houseName;
            public String getHouseName() { return houseName; }
            public void setHouseName(String houseName) { this.houseName = houseName; }

            private long stockId;
            public long getStockId() { return stockId; }
            public void setStockId(long stockId) { this.stockId = stockId; }

            private String stock;
            public String getStock() { return stock; }
            public void setStock(String stock) { this.stock = stock; }

            private String number;
            public String getNumber() { return number; }
            public void setNumber(String number) { this.number = number; }

            /**
             * total is an int while number is text, so an absent total reads 0 but an absent
             * number reads null.
             */
            private int total;
            public int getTotal() { return total; }
            public void setTotal(int total) { this.total = total; }

            private String unitName;
            public String getUnitName() { return unitName; }
            public void setUnitName(String unitName) { this.unitName = unitName; }
        }

        /**
         * Fully mutable; consume stays false until it is set.
         */
        public static class PcmArrayBean implements Serializable {
            private String numberBefore;
            public String getNumberBefore() { return numberBefore; }
            public void setNumberBefore(String numberBefore) { this.numberBefore = numberBefore; }

            private String originalSpeed;
            public String getOriginalSpeed() { return originalSpeed; }
            public void setOriginalSpeed(String originalSpeed) { this.originalSpeed = originalSpeed; }

            private boolean consume;
            public boolean isConsume() { return consume; }
            public void setConsume(boolean consume) { this.consume = consume; }
        }
    }

    /**
     * Carries only a factory id, which reads 0 when absent because the field is a primitive long.
     */
    public static class ProductionProcedureCollectsBean implements Serializable {
        private long factoryId;
        public long getFactoryId() { return factoryId; }
    }
}
