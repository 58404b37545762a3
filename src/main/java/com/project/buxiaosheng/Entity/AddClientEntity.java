/*
 * Carries a single integer customerId, readable only through its getter.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AddClientEntity implements Serializable {
    private int customerId;

    public int getCustomerId() {
        return customerId;
    }
}
