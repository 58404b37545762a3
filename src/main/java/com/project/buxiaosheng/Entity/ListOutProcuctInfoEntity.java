/*
 * Holds one outbound bill: its amounts as strings, bank id, images, label, outbound and settlement
 * numbers, remark, totals, type codes and the list of outbound product rows. Every field has a
 * getter and a setter, so callers can build or change a bill field by field. It also keeps a
 * transient reference to a BillingChilderAdapter, which ties a live view adapter to the data
 * without making it part of the serialized form.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ListOutProcuctInfoEntity implements Serializable {
    /**
     * Marked transient, so Java serialization skips it and the field comes back null after
     * deserialization. Callers must reattach an adapter through setAdapter before using it.
     */
    private transient com.project.buxiaosheng.View.adapter.BillingChilderAdapter adapter;
    /**
     * Every amount field is a string, so any total such as a receivable minus a deposit has to be
     * parsed before it can be computed.
     */
    private String arrearsPrice;
    private int bankId;
    private String depositPrice;
    private String imgs;
    private String labelNumber;
    private String netreceiptsPrice;
    private String outNumber;
    /**
     * Reuses the outbound product row type nested in OrderTrackingOutProductEntity, so changes to
     * that nested class change what this list holds.
     */
    private List<OrderTrackingOutProductEntity.OutProductResultListBean> productList;
    private String receivablePrice;
    private String remark;
    private String settleNumber;
    /**
     * An integer code whose meaning is decided by the code that reads it, as with type below.
     */
    private int singleType;
    /**
     * An int, while the other numbers in this class are strings.
     */
    private int total;
    private String trimPrice;
    private int type;

    public com.project.buxiaosheng.View.adapter.BillingChilderAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(com.project.buxiaosheng.View.adapter.BillingChilderAdapter adapter) {
        this.adapter = adapter;
    }

    public String getArrearsPrice() {
        return arrearsPrice;
    }

    public void setArrearsPrice(String arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public String getNetreceiptsPrice() {
        return netreceiptsPrice;
    }

    public void setNetreceiptsPrice(String netreceiptsPrice) {
        this.netreceiptsPrice = netreceiptsPrice;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public List<OrderTrackingOutProductEntity.OutProductResultListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<OrderTrackingOutProductEntity.OutProductResultListBean> productList) {
        this.productList = productList;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public int getSingleType() {
        return singleType;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTrimPrice() {
        return trimPrice;
    }

    public void setTrimPrice(String trimPrice) {
        this.trimPrice = trimPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every field at its default, so type is 0 and all reference fields are null.
     */
    public ListOutProcuctInfoEntity() {
    }

    /**
     * Sets only type; all the other fields keep their defaults until their setters are called.
     */
    public ListOutProcuctInfoEntity(int type) {
        this.type = type;
    }
}
