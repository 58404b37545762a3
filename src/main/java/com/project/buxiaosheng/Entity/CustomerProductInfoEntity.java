/*
 * Combines a customer and product header with the list of that customer's color mappings; both are
 * getter-only and null when absent, and the list is returned by reference.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CustomerProductInfoEntity implements Serializable {
    private CustomerBean customer;
    private List<CustomerColorEntity> customerColor;

    public CustomerBean getCustomer() {
        return customer;
    }

    public List<CustomerColorEntity> getCustomerColor() {
        return customerColor;
    }

    /**
     * Nested header with customer id, customer name and product name, all readable but never set
     * through this class.
     */
    public static class CustomerBean implements Serializable {
        private int customerId;
        private String customerName;
        private String productName;

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
