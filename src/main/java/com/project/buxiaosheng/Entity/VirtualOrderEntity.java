/*
 * Editable order line with long product and color ids and String product name, color, number and
 * price. Each field has a plain getter and setter with no validation.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class VirtualOrderEntity implements Serializable {
    /**
     * number and price are Strings, so any line total must parse both, and the setters accept null
     * or non-numeric text unchanged.
     */
    private String number;
    private String price;
    private String productColor;
    /**
     * The ids are long, while several sibling entities use int ids, so storing one there needs an
     * explicit cast that truncates values beyond int range.
     */
    private long productColorId;
    private long productId;
    private String productName;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
