/*
 * Read-only list row holding customer id, name, assigned member, label and a long creation time;
 * unset numbers read 0 and unset strings null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class CustomerListEntity implements Serializable {
    private int id;
    private String memberName;
    private String labelName;
    private String name;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }
}
