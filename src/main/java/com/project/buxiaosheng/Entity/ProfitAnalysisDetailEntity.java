/*
 * Every total and every per-order figure is stored as text and is exposed only through getters.
 * Nothing here sums the order rows into costPrice, totalNum, totalMaori, maori or turnover, so the
 * totals match the list only if whatever filled them made them match.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 利润分析：合计与订单明细
 */
public class ProfitAnalysisDetailEntity implements Serializable {

    private String costPrice;
    private String totalNum;
    private String totalMaori;
    private String maori;
    private String turnover;
    /**
     * May be null. The getter hands back the stored list itself, not a copy.
     */
    private List<NalysiListBean> nalysiList;

    public String getCostPrice() {
        return costPrice;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalMaori() {
        return totalMaori;
    }

    public String getMaori() {
        return maori;
    }

    public String getTurnover() {
        return turnover;
    }

    public List<NalysiListBean> getNalysiList() {
        return nalysiList;
    }

    public static class NalysiListBean implements Serializable {

        /**
         * 0 销售订单，其他为退货订单
         */
        private int type;
        private String orderNo;
        private String customerName;
        private String outNumber;
        private String turnover;
        private String cost;
        private String maori;
        private String createTime;

        /**
         * type is an int primitive, so a row whose type was never filled reads 0 and therefore
         * falls into the sales-order case described on the field. The per-row figures outNumber,
         * turnover, cost and maori are text that must be parsed before arithmetic.
         */
        public int getType() {
            return type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getCost() {
            return cost;
        }

        public String getMaori() {
            return maori;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
