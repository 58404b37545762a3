/*
 * Read-only entry with a long createTime, int id and type, and three text fields. With no setters
 * or constructor, its fields keep Java defaults (0 or null) unless deserialization or reflection
 * fills them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RecordListEntity implements Serializable {
    private long createTime;
    private int id;
    private String matters;
    private String memberName;
    private String name;
    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getMatters() {
        return matters;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
