/*
 * Read-only customer details for an outbound order: contact, customer id, mobile number, name and
 * deposit. Getters only, with no setters or constructor.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class OutInfoEntity implements Serializable {
    private String contactName;
    /**
     * This is a primitive long, so a missing id reads as 0.
     */
    private long customerId;
    private String customerMobile;
    private String customerName;
    /**
     * The deposit is a String, so any sum or comparison needs parsing first; it is null when never
     * filled.
     */
    private String deposit;

    public String getContactName() {
        return contactName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }
}
