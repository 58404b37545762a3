/*
 * Holds a production cost result as one list of rows, each a flat set of text fields for a
 * product, colour and batch: received quantities, estimated and actual prices, costs, wastage
 * rates and material figures. The outer class only hands out the list, and each row exposes its
 * values through plain getters. Neither class declares a setter or constructor, so every field
 * keeps its Java default (null) unless something outside these methods writes it. Because both
 * classes implement Serializable, a whole result can go through Java serialization, provided the
 * list implementation is itself serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 生产成本
 */
public class ProductionCostEntity implements Serializable {
    /**
     * May be null when nothing has filled it. getProArray returns this same list, not a copy, so a
     * caller that changes the returned list changes the entity.
     */
    private List<ProArrayBean> proArray;

    public List<ProArrayBean> getProArray() {
        return proArray;
    }

    /**
     * Every value here is kept as a String, numeric ones included, so callers must parse before
     * doing arithmetic and must handle null or non-numeric text themselves; for example, adding
     * "2.5" and "3" as strings gives "2.53", not 5.5. Estimated and actual figures are separate
     * fields, and no method computes one from the other.
     */
    public static class ProArrayBean implements Serializable {
        private String productName;
        private String productColorName;
        private String batchNumber;
        private String inTotal;
        private String inNumber;
        private String estimatedPrice;
        private String actualPrice;
        private String estimatedCost;
        private String actualCost;
        private String estimatedWastageRate;
        private String actualWastageRate;
        private String price;
        private String amount;
        private String otherAmount;
        private String totalAmount;
        private String estimatedMaterialCost;
        private String actualMaterialCost;
        private String estimatedMaterialTotal;
        private String materialTotal;
        private String estimatedMaterialNumber;
        private String materialNumber;

        public String getProductName() {
            return productName;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getInTotal() {
            return inTotal;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getEstimatedCost() {
            return estimatedCost;
        }

        public String getActualCost() {
            return actualCost;
        }

        public String getEstimatedWastageRate() {
            return estimatedWastageRate;
        }

        public String getActualWastageRate() {
            return actualWastageRate;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getEstimatedMaterialCost() {
            return estimatedMaterialCost;
        }

        public String getActualMaterialCost() {
            return actualMaterialCost;
        }

        public String getEstimatedMaterialTotal() {
            return estimatedMaterialTotal;
        }

        public String getMaterialTotal() {
            return materialTotal;
        }

        public String getEstimatedMaterialNumber() {
            return estimatedMaterialNumber;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }
    }
}
