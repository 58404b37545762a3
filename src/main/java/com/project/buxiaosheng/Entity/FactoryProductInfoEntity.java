/*
 * Pairs a FactoryBean, holding a factory id, a factory name and a product name, with a list of
 * FactoryColorEntity entries. There are no setters, so both can only be filled by code that writes
 * the private fields directly, such as deserialization.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryProductInfoEntity implements Serializable {
    private FactoryBean factory;
    private List<FactoryColorEntity> factoryColor;

    public FactoryBean getFactory() {
        return factory;
    }

    public List<FactoryColorEntity> getFactoryColor() {
        return factoryColor;
    }

    public static class FactoryBean implements Serializable {
        private int factoryId;
        private String factoryName;
        private String productName;

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
