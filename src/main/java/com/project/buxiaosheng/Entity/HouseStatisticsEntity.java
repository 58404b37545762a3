/*
 * Pairs an integer type code with its total as a string; the code's meaning is decided by whoever
 * reads it.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 仓库统计（按出入库类型汇总）
 */
public class HouseStatisticsEntity implements Serializable {
    private int type;
    private String total;

    public int getType() {
        return type;
    }

    public String getTotal() {
        return total;
    }
}
