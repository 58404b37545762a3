package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MemberListEntity implements Serializable {
    private List<ItemListBean> itemList;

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
