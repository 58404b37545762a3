/*
 * A root entry with id and name over child ItemListBean entries, each carrying logo, name, id and
 * parentId. On a child, select is the only field with a setter, so callers can toggle it.
 * showDelete can only be read.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberRootEntity implements Serializable {
    private List<ItemListBean> itemList;
    private String name;
    private int id;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public static class ItemListBean implements Serializable {
        private String logo;
        private String name;
        private int id;
        private int parentId;
        /**
         * select starts false and changes through setSelect. showDelete has no setter here, so it
         * is false unless the object was filled outside these methods.
         */
        private boolean select;
        private boolean showDelete;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowDelete() {
            return showDelete;
        }
    }
}
