package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RefundyListEntity implements Serializable {
    private int refundyOrderId;

    public int getRefundyOrderId() {
        return refundyOrderId;
    }
}
