/*
 * Holds a notification's type string and four int fields, with getters only. Unlike the other
 * entities in this package shown here, it does not implement Serializable.
 */
package com.project.buxiaosheng.Entity;

/**
 * 极光推送附加字段（cn.jpush.android.EXTRA）：type 为通知类型，其余为要打开的单据
 */
public class NotificationEntity {
    private String type;
    private int orderId;
    private int importId;
    private int electronicOrder;
    private int saleOrderType;

    public String getType() {
        return type;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getImportId() {
        return importId;
    }

    public int getElectronicOrder() {
        return electronicOrder;
    }

    public int getSaleOrderType() {
        return saleOrderType;
    }
}
