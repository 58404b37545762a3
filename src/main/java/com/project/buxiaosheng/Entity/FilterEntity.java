/*
 * Selectable option with an int id and a name: the constructors set id and name, and afterwards
 * only the select flag can change, through setSelect.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FilterEntity implements Serializable {
    private boolean select;
    private int id;
    private String name;

    /**
     * The two-argument form leaves select at false.
     */
    public FilterEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public FilterEntity(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public FilterEntity() {
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
