/*
 * Read-only subject record with an int id, type and status and a name. With no setters, an unset
 * instance reports 0 and null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 科目详情
 */
public class SubjectDetailEntity implements Serializable {

    private int id;
    private String name;
    private int type;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
