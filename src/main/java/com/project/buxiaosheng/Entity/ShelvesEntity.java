/*
 * Pairs one shelf name with its id; both are read-only, and the id is 0 until filled.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ShelvesEntity implements Serializable {
    private String shelvesName;
    private int shelvesId;

    public String getShelvesName() {
        return shelvesName;
    }

    public int getShelvesId() {
        return shelvesId;
    }
}
