/*
 * Read-only entry of a payment list: an int id, a name and an amount kept as text, with getters
 * only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class PayListEntity implements Serializable {
    private int id;
    private String name;
    /**
     * The amount is text, so any sum needs parsing by the caller.
     */
    private String amount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
