/*
 * Read-only view of a customer's profile: address, alias, contacts, credit settings, label and
 * member assignment, remark and status. No setters exist, so fields hold only what is assigned
 * outside these methods, with unset ints reading 0 and unset strings and the list null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CustomerEntity implements Serializable {
    private String address;
    private String alias;
    /**
     * getContactList returns this reference directly, so a caller's changes to the list affect
     * this object; it is null when absent.
     */
    private List<ContactEntity> contactList;
    private String excessOperation;
    private String initialValue;
    private int labelId;
    private String labelName;
    private int memberId;
    private String memberName;
    private String mobile;
    private String name;
    /**
     * quota is an int here, while CustomerFunListEntity keeps its quota as a double.
     */
    private int quota;
    private String remark;
    private int status;

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public List<ContactEntity> getContactList() {
        return contactList;
    }

    public String getExcessOperation() {
        return excessOperation;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getQuota() {
        return quota;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
