/*
 * Describes one sale progress tag with id, name, color and a selection flag that list code can
 * toggle through setSelect.
 */
package com.project.buxiaosheng.Entity;

/**
 * 销售进度标签（按钮）；id 为 0 的是列表末尾的“新增标签”
 */
public class SaleOrderButtonListEntity {
    private int id;
    private String name;
    private String color;
    /**
     * Starts false for every new instance; only setSelect changes it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
