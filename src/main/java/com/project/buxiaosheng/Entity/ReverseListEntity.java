/*
 * Describes one receipt order in a list, with its ids, factory name, creation date text, a status
 * code and the materials collected under it. Only check and expend can be changed after
 * construction; every other field is read-only and keeps its Java default unless filled
 * reflectively.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 倒冲列表：一张生产收货单及其收货物料
 */
public class ReverseListEntity implements Serializable {
    private long id;
    private long ppcId;
    private long paId;
    private String orderNo;
    private String factoryName;
    /**
     * The date is kept as text and is not parsed here.
     */
    private String createdDate;
    /**
     * A status code whose values this class does not interpret; it reads 0 when absent.
     */
    private int status;
    /**
     * check and expend are the only mutable state, so these per-row flags live on the entity and
     * are serialized with it.
     */
    private boolean check;
    private boolean expend;
    private List<ProcedureCollectMaterielListBean> procedureCollectMaterielList;

    public long getId() {
        return id;
    }

    public long getPpcId() {
        return ppcId;
    }

    public long getPaId() {
        return paId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public List<ProcedureCollectMaterielListBean> getProcedureCollectMaterielList() {
        return procedureCollectMaterielList;
    }

    /**
     * 收货物料
     */
    public static class ProcedureCollectMaterielListBean implements Serializable {
        /**
         * number is text, so summing quantities across entries means parsing each one first.
         */
        private String productName;
        private String productColorName;
        private String number;
        private String unitName;

        public String getProductName() {
            return productName;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getNumber() {
            return number;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}
