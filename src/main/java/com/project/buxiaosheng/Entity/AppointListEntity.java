/*
 * Holds one row of an appointment list as a plain serializable bean. Ids are long; names, numbers
 * and dates are text; status, materiel type and plan type are int codes. It only stores and
 * returns values and nothing is checked or derived, so unset ids read 0 and unset text reads null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AppointListEntity implements Serializable {

    private String appointNo;
    /**
     * completed and unCompleted are text, not numbers, so any progress figure built from them must
     * parse them first.
     */
    private String completed;
    /**
     * The date is kept as text, unlike the long createTime fields in the approval beans, so no
     * time arithmetic is possible without parsing.
     */
    private String createdDate;
    private String demand;
    /**
     * factoryId, paId, planId and procedureId are long ids whose default of 0 cannot be told apart
     * from a real id of 0.
     */
    private long factoryId;
    private String factoryName;
    private long id;
    /**
     * materielType and status are int codes with no constants in this class, so their meanings
     * live with the code that reads them.
     */
    private int materielType;
    private long paId;
    private long planId;
    /**
     * 生产计划单号
     */
    private String planNo;
    private long procedureId;
    private String procedureName;
    private String productName;
    private String purchaserName;
    private int status;
    private String unCompleted;

    /**
     * 计划类型，0，计划，1，播单
     */
    private int type;

    /**
     * Returns the plan type code as stored; values other than those in the field comment pass
     * through unchecked.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppointNo() {
        return appointNo;
    }

    public String getCompleted() {
        return completed;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDemand() {
        return demand;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getId() {
        return id;
    }

    public int getMaterielType() {
        return materielType;
    }

    public long getPaId() {
        return paId;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlanNo() {
        return planNo;
    }

    public long getProcedureId() {
        return procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public int getStatus() {
        return status;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    public void setAppointNo(String appointNo) {
        this.appointNo = appointNo;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaterielType(int materielType) {
        this.materielType = materielType;
    }

    public void setPaId(long paId) {
        this.paId = paId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public void setProcedureId(long procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnCompleted(String unCompleted) {
        this.unCompleted = unCompleted;
    }
}
