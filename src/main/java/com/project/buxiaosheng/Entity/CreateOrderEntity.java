/*
 * Wraps only the new order's numeric id, which has a getter but no setter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
