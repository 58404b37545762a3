package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductShelvesEntity implements Serializable {
    private String shelves;
    private String shelvesNum;

    public String getShelves() {
        return shelves;
    }

    public String getShelvesNum() {
        return shelvesNum;
    }
}
