/*
 * Pairs a bank reference with a text value for amounts not yet accounted. Both are read-only
 * through getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class GoAccountCollectEntity implements Serializable {
    private BankBean bank;
    private String notAccount;

    public BankBean getBank() {
        return bank;
    }

    public String getNotAccount() {
        return notAccount;
    }

    /**
     * Being Serializable itself is what lets the enclosing object be serialized with its bank
     * reference attached.
     */
    public static class BankBean implements Serializable {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
