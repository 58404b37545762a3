/*
 * Read-only ranking entry: a name with its number kept as text, so ordering by value needs
 * parsing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 数据看板排行
 */
public class DataBoardSordEntity implements Serializable {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
