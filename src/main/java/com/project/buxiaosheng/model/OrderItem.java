/*
 * Mutable bean for one row of a sales demand form; the entered quantities and price stay as text.
 */
package com.project.buxiaosheng.model;

/**
 * 销售需求单的一行：产品、颜色、匹数、数量和单价。productId 为 -1 表示还没选产品，colorId 为 -1 表示
 * 输入的颜色不在产品颜色里
 */
public class OrderItem {
    /**
     * Starts at -1, so a freshly created row reads as having no product chosen.
     */
    private long productId = -1;
    private String name;
    /**
     * Defaults to 0, not -1; the marker for a color missing from the product's colors appears only
     * when a caller sets -1 explicitly.
     */
    private long colorId;
    private String color;
    /**
     * nums, count and unitPrice are strings, so they hold input exactly as typed, and whoever
     * reads them must parse them.
     */
    private String nums;
    private String count;
    private String unitPrice;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
