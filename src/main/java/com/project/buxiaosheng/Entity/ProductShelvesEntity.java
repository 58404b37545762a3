/*
 * Read-only pair of a shelves String and an int shelvesNum, which reads 0 if unset.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductShelvesEntity implements Serializable {
    private String shelves;
    private int shelvesNum;

    public String getShelves() {
        return shelves;
    }

    public int getShelvesNum() {
        return shelvesNum;
    }
}
