/*
 * Read-only list of the printers a company has set up. saleList holds SaleListBean entries, each
 * with an int id and a name. There are no setters, so the list is null until it is filled from
 * outside.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公司配置的打印机
 */
public class PrinterListEntity implements Serializable {
    private List<SaleListBean> saleList;

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    /**
     * This is one printer entry, with an int id that reads 0 when absent.
     */
    public static class SaleListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
