/*
 * Holds one bottom entry with its product name, color name, number and a whole-number total.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HouseBottomListEntity implements Serializable {
    private String number;
    private String productColorName;
    private String productName;
    /**
     * Unlike the string number, the total is an int, so it can be summed directly.
     */
    private int total;

    public String getNumber() {
        return number;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotal() {
        return total;
    }
}
