/*
 * Groups settings buttons: each instance has a group label and a list of button beans carrying id,
 * group id, name, logo, remark, remark type and an Android parameter string.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * 设置页分组的按钮
 */
public class SettingBtnEntity {
    private String group;
    private List<ListBean> list;

    public String getGroup() {
        return group;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int groupId;
        private String name;
        private String logo;
        private String remark;
        /**
         * remarkType is an int code that defaults to 0; this class does not define what each value
         * means.
         */
        private int remarkType;
        private String paramsAndroid;

        public int getId() {
            return id;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRemark() {
            return remark;
        }

        public int getRemarkType() {
            return remarkType;
        }

        public String getParamsAndroid() {
            return paramsAndroid;
        }
    }
}
