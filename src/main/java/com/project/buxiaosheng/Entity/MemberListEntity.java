/*
 * A named group holding a list of members, each with an id and a name. Both levels expose only
 * getters. getItemList returns the stored list itself, so changes made to that list show in the
 * entity.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberListEntity implements Serializable {
    private String name;
    private List<ItemListBean> itemList;

    public String getName() {
        return name;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
