/*
 * Represents one selectable color entry with its id, name, alias and two text figures. Only the
 * selection flag can be changed, so a list of these can mark chosen entries while the other data
 * stays as received.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FunColorListEntity implements Serializable {
    private String name;
    /**
     * Starts false, as Java defaults booleans, until setSelect changes it.
     */
    private boolean select;
    private int id;
    private String alias;
    private String total;
    private String value;

    public String getName() {
        return name;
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

    public String getAlias() {
        return alias;
    }

    public String getTotal() {
        return total;
    }

    public String getValue() {
        return value;
    }
}
