/*
 * Read-only customer row of five text fields: name, contactName, mobile, position and remark. With
 * no setters, each getter returns null unless the value was filled outside these methods.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class MiniCustomerListEntity implements Serializable {
    private String contactName;
    private String mobile;
    private String name;
    private String position;
    private String remark;

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }
}
