/*
 * Has only String fields, so standard Java serialization works as is; both values are read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 业务员利润TOP5 的一项：开单人与毛利
 */
public class SalerAnalysisEntity implements Serializable {

    private String drawerName;
    private String maori;

    public String getDrawerName() {
        return drawerName;
    }

    public String getMaori() {
        return maori;
    }
}
