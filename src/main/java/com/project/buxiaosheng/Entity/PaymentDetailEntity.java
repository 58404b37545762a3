/*
 * Holds one payment record as a plain mutable bean: each field is written by its setter and read
 * back by its getter, with no checks, conversion or derived values. It implements Serializable so
 * a whole instance can go through Java serialization. No serialVersionUID is declared, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field therefore makes
 * copies serialized earlier unreadable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class PaymentDetailEntity implements Serializable {
  /**
   * Money values, here and in trimAmount and trimPrice, stay as text; nothing in this class parses
   * or rounds them, so callers must parse them before doing arithmetic.
   */
  private String amount;
  private String approvalRemark;
  /**
   * approvalStatus, refundType, status and type are bare int codes with no range check; an unset
   * one reads as 0, which cannot be told apart from an explicit 0.
   */
  private int approvalStatus;
  private String approverName;
  private String bankName;
  /**
   * createTime and tallyTime are raw long values that are neither converted nor checked here;
   * unset, they read as 0.
   */
  private long createTime;
  private String customerName;
  private String factoryName;
  /**
   * id defaults to 0 until setId is called, so a fresh instance carries 0 rather than a missing
   * marker.
   */
  private int id;
  private String operatorName;
  private int refundType;
  private String remark;
  private int status;
  private long tallyTime;
  private String trimAmount;
  private String trimPrice;
  private int type;

  public String getAmount() { return amount; }

  public String getApprovalRemark() { return approvalRemark; }

  public int getApprovalStatus() { return approvalStatus; }

  public String getApproverName() { return approverName; }

  public String getBankName() { return bankName; }

  public long getCreateTime() { return createTime; }

  public String getCustomerName() { return customerName; }

  public String getFactoryName() { return factoryName; }

  public int getId() { return id; }

  public String getOperatorName() { return operatorName; }

  public int getRefundType() { return refundType; }

  public String getRemark() { return remark; }

  public int getStatus() { return status; }

  public long getTallyTime() { return tallyTime; }

  public String getTrimAmount() { return trimAmount; }

  public String getTrimPrice() { return trimPrice; }

  public int getType() { return type; }

  public void setAmount(String amount) { this.amount = amount; }

  public void setApprovalRemark(String approvalRemark) { this.approvalRemark = approvalRemark; }

  public void setApprovalStatus(int approvalStatus) { this.approvalStatus = approvalStatus; }

  public void setApproverName(String approverName) { this.approverName = approverName; }

  public void setBankName(String bankName) { this.bankName = bankName; }

  public void setCreateTime(long createTime) { this.createTime = createTime; }

  public void setCustomerName(String customerName) { this.customerName = customerName; }

  public void setFactoryName(String factoryName) { this.factoryName = factoryName; }

  public void setId(int id) { this.id = id; }

  public void setOperatorName(String operatorName) { this.operatorName = operatorName; }

  public void setRefundType(int refundType) { this.refundType = refundType; }

  public void setRemark(String remark) { this.remark = remark; }

  public void setStatus(int status) { this.status = status; }

  public void setTallyTime(long tallyTime) { this.tallyTime = tallyTime; }

  public void setTrimAmount(String trimAmount) { this.trimAmount = trimAmount; }

  public void setTrimPrice(String trimPrice) { this.trimPrice = trimPrice; }

  public void setType(int type) { this.type = type; }
}
