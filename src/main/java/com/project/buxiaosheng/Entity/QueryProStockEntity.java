/*
 * Describes stock for one batch in one house, with a list of stock lines under it, and also holds
 * selection state kept in memory only. Data fields are Serializable and travel with the object.
 * The transient flags are skipped by Java serialization and so live only in the instance that set
 * them. Accessors read and write fields directly.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QueryProStockEntity implements Serializable {

  private String batchNumber;
  private String houseName;
  private String reverseValue;
  /**
   * total is an int here while value and reverseValue are strings, so combining them needs parsing
   * by the caller.
   */
  private int total;
  private String value;
  /**
   * The getter returns this very list, so changes to its items, such as their select flags, stay
   * visible through the parent.
   */
  private List<ProListBean> proList;
  /**
   * Transient, so Java serialization skips it. Deserialization does not run this initializer
   * either, so a restored copy has expend false, not true.
   */
  private transient boolean expend = true;
  /**
   * Also transient: it starts false here and also reads false after deserialization, whatever it
   * was before.
   */
  private transient boolean chekc=false;

  public String getBatchNumber() {
    return batchNumber;
  }

  public String getHouseName() {
    return houseName;
  }

  public String getReverseValue() {
    return reverseValue;
  }

  public int getTotal() {
    return total;
  }

  public String getValue() {
    return value;
  }

  public List<ProListBean> getProList() {
    return proList;
  }

  public boolean isExpend() {
    return expend;
  }

  public boolean isChekc() {
    return chekc;
  }

  public void setBatchNumber(String batchNumber) {
    this.batchNumber = batchNumber;
  }

  public void setHouseName(String houseName) {
    this.houseName = houseName;
  }

  public void setReverseValue(String reverseValue) {
    this.reverseValue = reverseValue;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setProList(List<ProListBean> proList) {
    this.proList = proList;
  }

  public void setExpend(boolean expend) {
    this.expend = expend;
  }

  public void setChekc(boolean chekc) {
    this.chekc = chekc;
  }

  /**
   * One stock line within the batch, with its own house, stock id and locked value.
   */
  public static class ProListBean implements Serializable {
    private long houseId;
    private String houseName;
    private String lockValue;
    private String pinNumber;
    private long stockId;
    /**
     * An int like the parent's total; values are kept as set, with no check that lines add up to
     * the parent.
     */
    private int total;
    private String unitName;
    private String value;
    /**
     * contain, enable and select are transient flags. A fresh object starts with contain true,
     * enable true and select false, but a deserialized one has all three false because
     * initializers are not run for it.
     */
    private transient boolean contain=true;
    private transient boolean enable=true;
    private transient boolean select=false;

    public long getHouseId() {
      return houseId;
    }

    public String getHouseName() {
      return houseName;
    }

    public String getLockValue() {
      return lockValue;
    }

    public String getPinNumber() {
      return pinNumber;
    }

    public long getStockId() {
      return stockId;
    }

    public int getTotal() {
      return total;
    }

    public String getUnitName() {
      return unitName;
    }

    public String getValue() {
      return value;
    }

    public boolean isContain() { return contain; }

    public boolean isSelect() { return select; }

    public boolean isEnable() { return enable; }

    public void setHouseId(long houseId) {
      this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
      this.houseName = houseName;
    }

    public void setLockValue(String lockValue) {
      this.lockValue = lockValue;
    }

    public void setPinNumber(String pinNumber) {
      this.pinNumber = pinNumber;
    }

    public void setStockId(long stockId) {
      this.stockId = stockId;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public void setUnitName(String unitName) {
      this.unitName = unitName;
    }

    public void setValue(String value) {
      this.value = value;
    }
    public void setContain(boolean contain) { this.contain = contain; }

    public void setSelect(boolean select) { this.select = select; }

    public void setEnable(boolean enable) { this.enable = enable; }
  }
}
