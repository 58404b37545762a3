package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 打印机列表
 */
public class PrinterListEntity implements Serializable {
    private List<SaleListBean> saleList;

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public static class SaleListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
