/*
 * Read-only list row for a product: id, name, alias, group and unit names, status and an imgs
 * String. With only getters, unset fields read 0 or null, so callers showing alias or imgs need to
 * allow for null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductListEntity implements Serializable {
    private String alias;
    private String groupName;
    private int id;
    private String name;
    private int status;
    private String unitName;
    private String imgs;

    public String getAlias() {
        return alias;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getImgs() {
        return imgs;
    }
}
