/*
 * A selectable colour option. name and optional can only be read. id and select also have setters,
 * so callers can reassign the id and toggle selection on an existing instance.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class MultipleColorEntity implements Serializable {
    private String name;
    private int id;
    private boolean select;
    /**
     * optional is an int with only a getter, and this class gives no meaning to its values.
     */
    private int optional;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getOptional() {
        return optional;
    }
}
