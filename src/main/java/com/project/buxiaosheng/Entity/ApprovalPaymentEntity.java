/*
 * Holds one payment approval record as a plain serializable bean. Money and names are text, ids
 * and the creation time are long, and payment, handle and type codes are int. It carries both a
 * customer name and a factory name, and nothing here decides which one applies. Setters store
 * values and getters return them unchanged.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ApprovalPaymentEntity implements Serializable {

    private String amount;
    /**
     * approverId, factoryId and paymentId are long ids; each reads 0 when never set.
     */
    private long approverId;
    private String bankName;
    private long createTime;
    /**
     * customerName and factoryName sit side by side, with no rule here on which one is filled.
     */
    private String customerName;
    private long factoryId;
    private String factoryName;
    private int handleStatus;
    private long id;
    private String initiatorName;
    private long paymentId;
    /**
     * paymentStatus, paymentType, handleStatus and type are int codes without named constants, so
     * readers must know their meanings from elsewhere.
     */
    private int paymentStatus;
    private int paymentType;
    private int type;

    public String getAmount() {
        return amount;
    }

    public long getApproverId() {
        return approverId;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getFactoryId() {
        return factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public long getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApproverId(long approverId) {
        this.approverId = approverId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
