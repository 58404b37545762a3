/*
 * Holds a product colour's demand, completed and uncompleted quantities as text, together with the
 * factories the work is split across, each giving only a name and a planned amount.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 采购指令详情
 */
public class ProductionPurchaseDetailEntity implements Serializable {
    private String productName;
    public String getProductName() { return productName; }

    private String productColorName;
    public String getProductColorName() { return productColorName; }

    private String demand;
    public String getDemand() { return demand; }

    private String completed;
    public String getCompleted() { return completed; }

    private String unCompleted;
    public String getUnCompleted() { return unCompleted; }

    /**
     * May be null. The getter returns the stored list, so edits made through it change this
     * object.
     */
    private List<FactoryJsonBean> factoryJson;
    public List<FactoryJsonBean> getFactoryJson() { return factoryJson; }

    public static class FactoryJsonBean implements Serializable {
        private String factoryName;
        public String getFactoryName() { return factoryName; }

        private String planned;
        public String getPlanned() { return planned; }
    }
}
