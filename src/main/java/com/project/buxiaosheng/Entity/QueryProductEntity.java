package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class QueryProductEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
