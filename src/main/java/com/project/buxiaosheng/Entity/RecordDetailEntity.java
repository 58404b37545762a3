/*
 * Getter-only holder of one record's name, matters, result, remark, img and type. img is a single
 * String, and type is an int code that defaults to 0.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class RecordDetailEntity implements Serializable {
    private String img;
    private String matters;
    private String name;
    private String remark;
    private String result;
    private int type;

    public String getImg() {
        return img;
    }

    public String getMatters() {
        return matters;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
