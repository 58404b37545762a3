/*
 * A read-only colour-card list row holding a long id, a raw long creation time, and the customer,
 * drawer and product names plus a remark as text.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ColorCardListEntity implements Serializable {
    private long createTime;
    private String customerName;
    private String drawerName;
    private long id;
    private String productName;
    private String remark;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }
}
