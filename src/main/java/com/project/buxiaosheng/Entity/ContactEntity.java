/*
 * Holds one contact's name, phone and numeric id as a serializable value object; name and phone
 * have setters, while contactId has only a getter and reads 0 until assigned by other means.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    private String contactName;
    private String contactPhone;
    private long contactId;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public long getContactId() {
        return contactId;
    }
}
