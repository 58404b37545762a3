/*
 * Models the stock available for one product and color in a warehouse, together with the user's
 * pick from it. The outer object holds product, color, unit, warehouse, number, total and
 * available stock; batchJson nests batches, each batch nests shelves, and each shelf nests stock
 * rows. Selection is tracked by separate boolean flags on batches, shelves and rows, with selRow
 * and selNumber on the batch; none of the setters updates another level, so callers keep parent
 * and child flags consistent. Every level implements Serializable.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockProductValEntity implements Serializable {
    /**
     * Starts as an empty ArrayList, so a freshly constructed object returns an empty list, not
     * null. There is no setter and getBatchJson returns this same list, so batches are added or
     * removed by changing the returned list.
     */
    private List<BatchJsonBean> batchJson = new ArrayList<>();
    private int unitId;
    /**
     * availableStock and number are strings while total is an int, so parse the strings before
     * doing arithmetic with them.
     */
    private String availableStock;
    private String number;
    private int total;
    private String unitName;
    private String houseName;
    private long productColorId;
    private String productColorName;
    private long productId;
    private String productName;

    public List<BatchJsonBean> getBatchJson() {
        return batchJson;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * One batch of the product, identified by batchNumber. Its shelvesJson list has no setter, but
     * the list returned by the getter can itself be changed.
     */
    public static class BatchJsonBean implements Serializable {
        private List<ShelvesJsonBean> shelvesJson;
        /**
         * selRow and selNumber hold the batch's selection values: selRow is an int that defaults
         * to 0, and selNumber is a string that is null until setSelNumber is called.
         */
        private int selRow;
        private String batchNumber;
        private String selNumber;
        /**
         * Batch-level flag, false by default and written only through setSelect; it does not
         * change the shelves or rows below.
         */
        private boolean select;

        public List<ShelvesJsonBean> getShelvesJson() {
            return shelvesJson;
        }

        public int getSelRow() {
            return selRow;
        }

        public void setSelRow(int selRow) {
            this.selRow = selRow;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getSelNumber() {
            return selNumber;
        }

        public void setSelNumber(String selNumber) {
            this.selNumber = selNumber;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * One shelf within a batch, with its own stock rows and a selection flag; setting that
         * flag leaves every row's flag unchanged.
         */
        public static class ShelvesJsonBean implements Serializable {
            private List<StockListBean> stockList;
            private boolean select;

            public List<StockListBean> getStockList() {
                return stockList;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * One stock row. Only select can be changed here; the other fields are read-only and
             * come back as null or 0 when never filled.
             */
            public static class StockListBean implements Serializable {
                private String value;
                private boolean select;
                private int id;
                private String pinNumber;
                private String batchNumber;
                private int houseId;
                private String houseName;
                /**
                 * isReduce is an int, not a boolean, so test it against a number; it reads 0 when
                 * unset.
                 */
                private int isReduce;
                private String lockValue;
                private long productColorId;
                private String productColorName;
                private long productId;
                private String productName;
                private String shelvesNumber;
                /**
                 * storage_type keeps its underscore name in both the field and the getter, so
                 * getStorage_type is the accessor to call.
                 */
                private int storage_type;
                /**
                 * tid is a string kept apart from the int id; both are read-only.
                 */
                private String tid;
                private int total;
                private int unitId;
                private String unitName;

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public int getId() {
                    return id;
                }

                public String getPinNumber() {
                    return pinNumber;
                }

                public String getBatchNumber() {
                    return batchNumber;
                }

                public int getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public int getIsReduce() {
                    return isReduce;
                }

                public String getLockValue() {
                    return lockValue;
                }

                public long getProductColorId() {
                    return productColorId;
                }

                public String getProductColorName() {
                    return productColorName;
                }

                public long getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getShelvesNumber() {
                    return shelvesNumber;
                }

                public int getStorage_type() {
                    return storage_type;
                }

                public String getTid() {
                    return tid;
                }

                public int getTotal() {
                    return total;
                }

                public int getUnitId() {
                    return unitId;
                }

                public String getUnitName() {
                    return unitName;
                }
            }
        }
    }
}
