/*
 * Unlike the other entities in this package, this class does not implement Serializable, so Java
 * object serialization cannot write it. Its four fields have getters only.
 */
package com.project.buxiaosheng.Entity;

/**
 * 首页及各模块的功能按钮；paramsAndroid 为打开页面的 Intent action 或网页地址
 */
public class CommonButtonEntity {
    private int id;
    private String name;
    private String logo;
    private String paramsAndroid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getParamsAndroid() {
        return paramsAndroid;
    }
}
