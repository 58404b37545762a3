package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OrderAdvanceInfoEntity implements Serializable {
    private String order;
    private String orderNeedResults;

    public String getOrder() {
        return order;
    }

    public String getOrderNeedResults() {
        return orderNeedResults;
    }
}
