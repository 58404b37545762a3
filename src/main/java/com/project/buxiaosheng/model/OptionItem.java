/*
 * Mutable bean for one choice row; the amount is kept as text and converted to a number only when
 * it is read.
 */
package com.project.buxiaosheng.model;

/**
 * 选择列表的一项：显示文字 text，提交的值 value（id 或类型），可选图标
 */
public class OptionItem {
    private String text;
    /**
     * Stays 0 when the item is built from text alone or with the no-arg constructor.
     */
    private int value;
    private boolean select;
    /**
     * Starts at -1, and none of the constructors changes it; getIcon returns the value as it
     * stands.
     */
    private int icon = -1;
    private String amount;

    public OptionItem() {
    }

    public OptionItem(String text) {
        this.text = text;
    }

    public OptionItem(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public OptionItem(String text, int value, boolean select) {
        this(text, value);
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIcon() {
        return icon;
    }

    public double getAmount() {
        return com.project.buxiaosheng.util.NumberUtils.toDouble(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
