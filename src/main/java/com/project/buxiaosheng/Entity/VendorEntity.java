/*
 * Read-only vendor record: int id, type and status, plus name, alias, contact name, phone numbers,
 * address, remark and initialValue as Strings. With only getters, a bare instance returns 0 and
 * null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class VendorEntity implements Serializable {
    private int id;
    private String name;
    private int type;
    private int status;
    private String alias;
    private String contactName;
    private String tel;
    private String mobile;
    private String address;
    private String remark;
    /**
     * initialValue is text, so any calculation using it needs parsing by the caller, with null
     * handled separately.
     */
    private String initialValue;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAlias() {
        return alias;
    }

    public String getContactName() {
        return contactName;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getInitialValue() {
        return initialValue;
    }
}
