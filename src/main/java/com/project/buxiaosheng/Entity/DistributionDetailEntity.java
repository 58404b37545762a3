/*
 * Models one product line of a distribution as a tree: the line holds product, colour, unit and
 * warehouse data and a list of BatchJsonBean batches, and each batch holds a list of
 * NumberJsonBean entries, the finest level, which carry stock, lock and shelf data of their own.
 * HouseJsonBean groups BatchJsonBean lists again under a house name, so the same batch type
 * appears both directly under the line and under each house. Accessors only read or write fields,
 * and no total is rolled up from children to parents, so whoever fills the tree must set each
 * parent's total and number. NumberJsonBean alone adds behaviour, a natural order on its parsed
 * pin number.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributionDetailEntity implements Serializable {
    /**
     * Starts as an empty ArrayList and has no setter, so a newly constructed line returns a
     * non-null list from getBatchJson, and callers fill it by adding to that returned list.
     */
    private List<BatchJsonBean> batchJson = new ArrayList<>();
    /**
     * number is text while total is an int; neither is checked against the batches below.
     */
    private String number;
    private long productColorId;
    private int total;
    private String productColorName;
    private String productName;
    private String unitName;
    private long productId;
    /**
     * productUnitId has a setter but no getter; houseId and unitId are ints, while the product and
     * colour ids are longs.
     */
    private int productUnitId;
    private int houseId;
    private int unitId;
    private String houseName;
    /**
     * rateType and rateValue have getters only, so shown code can only read them.
     */
    private int rateType;
    private String rateValue;
    /**
     * Unlike batchJson this list has no initializer, so getHouseJson returns null unless the field
     * has been assigned.
     */
    private List<HouseJsonBean> houseJson;

    public List<BatchJsonBean> getBatchJson() {
        return batchJson;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductUnitId(int productUnitId) {
        this.productUnitId = productUnitId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public List<HouseJsonBean> getHouseJson() {
        return houseJson;
    }

    /**
     * A batch keeps its own batch number, number text and total, stored independently of the
     * numberJson entries below it.
     */
    public static class BatchJsonBean implements Serializable {
        /**
         * Initialized to an empty list with no setter, so entries are added through getNumberJson.
         */
        private List<NumberJsonBean> numberJson = new ArrayList<>();
        private String batchNumber;
        private String number;
        private int total;
        /**
         * Selection flag, false by default; it is separate from the select flag on each
         * NumberJsonBean, and no method here passes one to the other.
         */
        private boolean select;

        public List<NumberJsonBean> getNumberJson() {
            return numberJson;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * 细码的自然顺序为码号（pinNumber）从小到大，ScanCodeActivity 按它排序
         */
        public static class NumberJsonBean implements Serializable, Comparable<NumberJsonBean> {
            /**
             * Only pinNumber takes part: both strings go through NumberUtils.parseDecimal and the
             * two results are compared, so how a null or unparsable pinNumber behaves depends on
             * parseDecimal. Because every other field is ignored, two entries with the same pin
             * number compare as 0 while equals, inherited from Object, still treats them as
             * different. A TreeSet or TreeMap ordered by this comparison would therefore keep only
             * one of them.
             */
            @Override
            public int compareTo(NumberJsonBean other) {
                return com.project.buxiaosheng.util.NumberUtils.parseDecimal(pinNumber)
                        .compareTo(com.project.buxiaosheng.util.NumberUtils.parseDecimal(other.pinNumber));
            }

            /**
             * stockOutNum and stockNum are text while total is an int; the entry keeps its own
             * batch, house, product and unit fields, which are not synced with the enclosing batch
             * or line.
             */
            private String stockOutNum;
            private int bhsId;
            private String unitName;
            private String houseName;
            private String batchNumber;
            private int houseId;
            private String stockNum;
            private int total;
            /**
             * Per-entry selection flag, false until set.
             */
            private boolean select;
            private String pinNumber;
            private String value;
            private int id;
            /**
             * houseValue has a setter but no getter, so shown code can only write it.
             */
            private String houseValue;
            private int isReduce;
            private String lockValue;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private String shelvesNumber;
            /**
             * The accessors getStorage_type and setStorage_type follow this underscored field
             * name, unlike the camel-case storageType accessors on DirectStorageProductEntity.
             */
            private int storage_type;
            private String tid;
            private int unitId;

            public String getStockOutNum() {
                return stockOutNum;
            }

            public void setStockOutNum(String stockOutNum) {
                this.stockOutNum = stockOutNum;
            }

            public int getBhsId() {
                return bhsId;
            }

            public void setBhsId(int bhsId) {
                this.bhsId = bhsId;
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

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public int getHouseId() {
                return houseId;
            }

            public void setHouseId(int houseId) {
                this.houseId = houseId;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setHouseValue(String houseValue) {
                this.houseValue = houseValue;
            }

            public int getIsReduce() {
                return isReduce;
            }

            public void setIsReduce(int isReduce) {
                this.isReduce = isReduce;
            }

            public String getLockValue() {
                return lockValue;
            }

            public void setLockValue(String lockValue) {
                this.lockValue = lockValue;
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

            public String getShelvesNumber() {
                return shelvesNumber;
            }

            public void setShelvesNumber(String shelvesNumber) {
                this.shelvesNumber = shelvesNumber;
            }

            public int getStorage_type() {
                return storage_type;
            }

            public void setStorage_type(int storage_type) {
                this.storage_type = storage_type;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public int getUnitId() {
                return unitId;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
            }
        }
    }

    /**
     * Groups batches under a house name. Its batchJson, unlike the line-level list, has no
     * initializer, so getBatchJson can return null; both fields have getters only.
     */
    public static class HouseJsonBean implements Serializable {
        private List<BatchJsonBean> batchJson;
        private String houseName;

        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public String getHouseName() {
            return houseName;
        }
    }
}
