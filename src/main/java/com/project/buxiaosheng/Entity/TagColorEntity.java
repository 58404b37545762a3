/*
 * Pairs a color string fixed at construction with a selection flag that starts false. Unlike most
 * entities here it is not Serializable.
 */
package com.project.buxiaosheng.Entity;

/**
 * 销售订单标签可选颜色
 */
public class TagColorEntity {
    private String color;
    private boolean select;

    public TagColorEntity(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
