/*
 * Holds one quality-inspection defect type as an integer id with a display name; both values are
 * exposed through getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 质检缺陷类型
 */
public class FlawsEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
