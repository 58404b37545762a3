/*
 * Mutable bean for one filter option; select marks whether it is chosen.
 */
package com.project.buxiaosheng.model;

/**
 * 筛选条件的一项：id 提交给接口，name 显示
 */
public class FilterItem {
    /**
     * Stays 0 when the no-arg or name-only constructor is used, so such items carry id 0.
     */
    private int id;
    private String name;
    /**
     * False unless the three-argument constructor or setSelect sets it.
     */
    private boolean select;

    public FilterItem() {
    }

    public FilterItem(String name) {
        this.name = name;
    }

    public FilterItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public FilterItem(int id, String name, boolean select) {
        this(id, name);
        this.select = select;
    }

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
