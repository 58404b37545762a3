/*
 * Read-only customer information for an order: contact and customer names, mobile number, matter,
 * order number, remark, and a creation time stored as a long. The class has no setters and no
 * constructor arguments, so its fields keep default values unless something outside the class
 * assigns them.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AlreadyCustomerInfoEntity implements Serializable {
    private String contactName;
    private long createTime;
    private String customerMobile;
    private String customerName;
    private String matter;
    private String orderNo;
    private String remark;

    public String getContactName() {
        return contactName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMatter() {
        return matter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }
}
