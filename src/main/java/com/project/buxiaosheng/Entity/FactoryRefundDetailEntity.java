/*
 * Read-only view of one factory refund's detail: factory id, name and mobile, a bank id and name,
 * refundyId, a remark and four price strings. Only getters exist, so the fields are filled by code
 * that writes them directly, such as deserialization or reflection, and are read back unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryRefundDetailEntity implements Serializable {
    private String arrearsPrice;
    /**
     * The ids are ints and read 0 when absent.
     */
    private int bankId;
    private String bankName;
    private int factoryId;
    private String factoryMobile;
    private String factoryName;
    private String netreceiptsPrice;
    private String receivablePrice;
    private int refundyId;
    private String remark;
    private String trimPrice;

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public String getFactoryMobile() {
        return factoryMobile;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public int getRefundyId() {
        return refundyId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTrimPrice() {
        return trimPrice;
    }
}
