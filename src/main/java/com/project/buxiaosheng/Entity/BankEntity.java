/*
 * A read-only bank account record holding its id, name, card number, initial value as text and an
 * int status code.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 银行账户
 */
public class BankEntity implements Serializable {

    private int id;
    private String name;
    /**
     * The card number is kept as text.
     */
    private String cardNumber;
    private String initialValue;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public int getStatus() {
        return status;
    }
}
