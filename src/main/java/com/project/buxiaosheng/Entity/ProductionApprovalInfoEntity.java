package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductionApprovalInfoEntity implements Serializable {
    private String procedureCollectItemList;
    private String productionMaterialCollect;
    private String procedureCollect;
    private String deliveryList;
    private String valueList;
    private String completed;
    private String demand;
    private String productionProList;
    private String unCompleted;

    public String getProcedureCollectItemList() {
        return procedureCollectItemList;
    }

    public String getProductionMaterialCollect() {
        return productionMaterialCollect;
    }

    public String getProcedureCollect() {
        return procedureCollect;
    }

    public String getDeliveryList() {
        return deliveryList;
    }

    public String getValueList() {
        return valueList;
    }

    public String getCompleted() {
        return completed;
    }

    public String getDemand() {
        return demand;
    }

    public String getProductionProList() {
        return productionProList;
    }

    public String getUnCompleted() {
        return unCompleted;
    }
}
