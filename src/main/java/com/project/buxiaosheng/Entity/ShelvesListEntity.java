/*
 * Holds a shelf area with its id, name, selection flag and a list of shelf items, each with its
 * own id, name and selection flag. Both levels implement Serializable, which Java serialization
 * needs because the outer object holds the inner beans through shelvesList.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ShelvesListEntity implements Serializable {
    private int id;
    private List<ShelvesItemsBean> shelvesList;
    private String name;
    /**
     * Group-level flag; setSelect here only assigns this field and leaves the items' flags
     * unchanged, so callers keep the two levels in step themselves.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public List<ShelvesItemsBean> getShelvesList() {
        return shelvesList;
    }

    public void setShelvesList(List<ShelvesItemsBean> shelvesList) {
        this.shelvesList = shelvesList;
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

    public static class ShelvesItemsBean implements Serializable {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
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
}
