/*
 * Holds one receipt record as a plain mutable bean, with each field written by its setter and read
 * by its getter and no validation or conversion. It implements Serializable without a
 * serialVersionUID, so the runtime computes one from the class shape. Any field change makes
 * copies serialized before it unreadable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ReceiptDetailEntity implements Serializable {
  /**
   * amount, arrears, fee and tirmAmount are kept as text; nothing here parses them, so callers
   * must convert them before doing arithmetic.
   */
  private String amount;
  private String approvalRemark;
  /**
   * approvalStatus, refundType, status and type are int codes with no range check, and each reads
   * as 0 when never set.
   */
  private int approvalStatus;
  private String approverName;
  private String arrears;
  private String bankName;
  private String costsubjectName;
  /**
   * createTime and tallyTime are raw longs stored unchanged; an unset one reads as 0.
   */
  private long createTime;
  private String customerName;
  private String factoryName;
  private String fee;
  /**
   * A single String, so any list of images it holds must be split outside this class.
   */
  private String imgs;
  private String operatorName;
  private int refundType;
  private String remark;
  private int status;
  private long tallyTime;
  /**
   * The accessor pair is getTirmAmount and setTirmAmount, so mapping by property name must use
   * tirmAmount exactly; it is not the same name as trimAmount in PaymentDetailEntity.
   */
  private String tirmAmount;
  private int type;

  public String getAmount() { return amount; }

  public String getApprovalRemark() { return approvalRemark; }

  public int getApprovalStatus() { return approvalStatus; }

  public String getApproverName() { return approverName; }

  public String getArrears() { return arrears; }

  public String getBankName() { return bankName; }

  public String getCostsubjectName() { return costsubjectName; }

  public long getCreateTime() { return createTime; }

  public String getCustomerName() { return customerName; }

  public String getFactoryName() { return factoryName; }

  public String getFee() { return fee; }

  public String getImgs() { return imgs; }

  public String getOperatorName() { return operatorName; }

  public int getRefundType() { return refundType; }

  public String getRemark() { return remark; }

  public int getStatus() { return status; }

  public long getTallyTime() { return tallyTime; }

  public String getTirmAmount() { return tirmAmount; }

  public int getType() { return type; }

  public void setAmount(String amount) { this.amount = amount; }

  public void setApprovalRemark(String approvalRemark) { this.approvalRemark = approvalRemark; }

  public void setApprovalStatus(int approvalStatus) { this.approvalStatus = approvalStatus; }

  public void setApproverName(String approverName) { this.approverName = approverName; }

  public void setArrears(String arrears) { this.arrears = arrears; }

  public void setBankName(String bankName) { this.bankName = bankName; }

  public void setCostsubjectName(String costsubjectName) { this.costsubjectName = costsubjectName; }

  public void setCreateTime(long createTime) { this.createTime = createTime; }

  public void setCustomerName(String customerName) { this.customerName = customerName; }

  public void setFactoryName(String factoryName) { this.factoryName = factoryName; }

  public void setFee(String fee) { this.fee = fee; }

  public void setImgs(String imgs) { this.imgs = imgs; }

  public void setOperatorName(String operatorName) { this.operatorName = operatorName; }

  public void setRefundType(int refundType) { this.refundType = refundType; }

  public void setRemark(String remark) { this.remark = remark; }

  public void setStatus(int status) { this.status = status; }

  public void setTallyTime(long tallyTime) { this.tallyTime = tallyTime; }

  public void setTirmAmount(String tirmAmount) { this.tirmAmount = tirmAmount; }

  public void setType(int type) { this.type = type; }
}
