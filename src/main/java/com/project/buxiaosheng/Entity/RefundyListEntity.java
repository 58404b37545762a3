/*
 * Read-only refund list row with refundyOrderId and id, initiator and customer names, amount as
 * text, a long createTime and an int handleStatus code. With no setters, fields are filled only
 * through deserialization or reflection and otherwise read 0 or null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundyListEntity implements Serializable {
    private int refundyOrderId;
    private long id;
    private String initiatorName;
    private String customerName;
    private String amount;
    private long createTime;
    private int handleStatus;

    public int getRefundyOrderId() {
        return refundyOrderId;
    }

    public long getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHandleStatus() {
        return handleStatus;
    }
}
