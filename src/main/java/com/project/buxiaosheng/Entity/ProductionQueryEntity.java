/*
 * A production enquiry: factory and customer contact text, a remark, the initiator's int id, and a
 * list of requested items. Each item carries product name, unit name, demand and requirement as
 * text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 生产询价详情
 */
public class ProductionQueryEntity implements Serializable {
    private String factoryName;
    public String getFactoryName() { return factoryName; }

    private String customerName;
    public String getCustomerName() { return customerName; }

    private String phone;
    public String getPhone() { return phone; }

    private String address;
    public String getAddress() { return address; }

    private String remark;
    public String getRemark() { return remark; }

    /**
     * initiatorId is an int primitive, so an enquiry whose initiator was never filled reads 0
     * rather than null.
     */
    private int initiatorId;
    public int getInitiatorId() { return initiatorId; }

    /**
     * May be null. The getter returns the live list, not a copy.
     */
    private List<ProductionAppointDetailListBean> productionAppointDetailList;
    public List<ProductionAppointDetailListBean> getProductionAppointDetailList() { return productionAppointDetailList; }

    public static class ProductionAppointDetailListBean implements Serializable {
        private String productName;
        public String getProductName() { return productName; }

        private String unitName;
        public String getUnitName() { return unitName; }

        private String demand;
        public String getDemand() { return demand; }

        private String requirement;
        public String getRequirement() { return requirement; }
    }
}
