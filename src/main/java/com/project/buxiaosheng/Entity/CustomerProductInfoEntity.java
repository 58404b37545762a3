package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerProductInfoEntity implements Serializable {
    private String customer;
    private String customerColor;

    public String getCustomer() {
        return customer;
    }

    public String getCustomerColor() {
        return customerColor;
    }
}
