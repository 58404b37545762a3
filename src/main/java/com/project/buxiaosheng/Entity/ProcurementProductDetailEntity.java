/*
 * Read-only detail of one procured product: times, a status and a total at the top, plus
 * ItemListBean rows per colour, each carrying its own HouseBottomListEntity list. All values come
 * in through the fields, as there are only getters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProcurementProductDetailEntity implements Serializable {
    private long createTime;
    /**
     * Null, not empty, when never filled, so loops over it need a null check first.
     */
    private List<ItemListBean> itemList;
    private String productName;
    private int status;
    private long successTime;
    /**
     * totalNumber is a String while the timestamps are longs, so any sum needs parsing and a
     * missing total reads null.
     */
    private String totalNumber;

    public long getCreateTime() {
        return createTime;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public long getSuccessTime() {
        return successTime;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public static class ItemListBean implements Serializable {
        private List<HouseBottomListEntity> bottomList;
        private String number;
        private String productColorName;

        public List<HouseBottomListEntity> getBottomList() {
            return bottomList;
        }

        public String getNumber() {
            return number;
        }

        public String getProductColorName() {
            return productColorName;
        }
    }
}
