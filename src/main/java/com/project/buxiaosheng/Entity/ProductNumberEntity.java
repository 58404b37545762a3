/*
 * Groups five lists of summary rows, each list typed by its own nested static class. Every class
 * here has only getters, so lists and values are filled from outside and any list left unset reads
 * null. None of these classes implements Serializable, so they cannot be sent through Java object
 * serialization.
 */
package com.project.buxiaosheng.Entity;

import java.util.List;

/**
 * 首页统计：大货、板布、销售员、营业额
 */
public class ProductNumberEntity {
    private List<BigGoodsListBean> bigGoodsList;
    private List<SheetClothListBean> sheetClothList;
    private List<SaleListBean> saleList;
    private List<SaleChargePersonList> saleChargePersonList;
    private List<TurnoverListBean> turnoverList;

    public List<BigGoodsListBean> getBigGoodsList() {
        return bigGoodsList;
    }

    public List<SheetClothListBean> getSheetClothList() {
        return sheetClothList;
    }

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public List<SaleChargePersonList> getSaleChargePersonList() {
        return saleChargePersonList;
    }

    public List<TurnoverListBean> getTurnoverList() {
        return turnoverList;
    }

    /**
     * BigGoodsListBean and SheetClothListBean have the same two fields but are distinct types, so
     * one cannot be put in a list of the other.
     */
    public static class BigGoodsListBean {
        private String productName;
        private double number;

        public String getProductName() {
            return productName;
        }

        public double getNumber() {
            return number;
        }
    }

    public static class SheetClothListBean {
        private String productName;
        private double number;

        public String getProductName() {
            return productName;
        }

        public double getNumber() {
            return number;
        }
    }

    /**
     * SaleListBean mixes types: number is a double, total an int and amount a String, so amount
     * needs parsing before it can be combined with the others.
     */
    public static class SaleListBean {
        private int memberId;
        private String memberName;
        private double number;
        private int total;
        private String amount;

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public double getNumber() {
            return number;
        }

        public int getTotal() {
            return total;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class SaleChargePersonList {
        private String memberName;
        private double number;

        public String getMemberName() {
            return memberName;
        }

        public double getNumber() {
            return number;
        }
    }

    /**
     * date and amount are both Strings, so any ordering by date or sum of amounts works on the
     * text as supplied.
     */
    public static class TurnoverListBean {
        private String date;
        private String amount;

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
