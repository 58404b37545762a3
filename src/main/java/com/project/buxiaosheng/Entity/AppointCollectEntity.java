/*
 * Holds one production assignment: a header with factory id and name, remark and images, a list of
 * detail rows, and completed, demand and unCompleted figures as text. The top level and header
 * offer getters only, but every field of a detail row has a setter, so rows can be edited in
 * place. Some row fields have setters without getters, so values written to them cannot be read
 * back through this class. Each row nests three typed lists: materielJson entries with their own
 * houseJson warehouse rows, valueJson entries and deliveryJson entries. Lists are stored by
 * reference, so changing a list after setting it also changes the row.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class AppointCollectEntity implements Serializable {
    private ProductionAppointBean productionAppoint;
    private List<ProductionAppointDetailsBean> productionAppointDetails;
    /**
     * The completed, demand and unCompleted figures are strings. The class does not compute
     * unCompleted from the other two, so a mismatch between them goes unnoticed here.
     */
    private String completed;
    private String demand;
    private String unCompleted;

    public ProductionAppointBean getProductionAppoint() {
        return productionAppoint;
    }

    public List<ProductionAppointDetailsBean> getProductionAppointDetails() {
        return productionAppointDetails;
    }

    public String getCompleted() {
        return completed;
    }

    public String getDemand() {
        return demand;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    /**
     * 生产指派单头：加工厂、备注和图片
     */
    public static class ProductionAppointBean implements Serializable {
        /**
         * The factory id is a long. Like the rest of the header, it has no setter, so it reflects
         * whatever filled the object.
         */
        private long factoryId;
        private String factoryName;
        private String remark;
        private String imgs;

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgs() {
            return imgs;
        }
    }

    /**
     * One assignment detail row. Every field has a setter, so a row can be changed after loading.
     * Several setters have no matching getter.
     */
    public static class ProductionAppointDetailsBean implements Serializable {
        /**
         * Null until set. The setter keeps the caller's list reference rather than copying it.
         */
        private List<MaterielBean> materielJson;
        private List<ValueBean> valueJson;
        /**
         * The settleNumberBefore, settleNumber and settleUnit fields are separate text values
         * alongside the long settleUnitId. Nothing here converts between them or keeps them in
         * step.
         */
        private String settleNumberBefore;
        private String settleUnit;
        /**
         * The int feedType and the text feedTypeStr are independent fields. For example,
         * setFeedType(2) leaves feedTypeStr as it was, so both must be set if they are shown
         * together.
         */
        private int feedType;
        private String proAmount;
        private String settleNumber;
        private String unitName;
        /**
         * A typed list separate from valueJson. Although the two element types share the same
         * fields, neither list can hold the other's entries.
         */
        private List<DeliveryBean> deliveryJson;
        private String productColorName;
        private String productName;
        /**
         * A flag kept next to conversionValue but not tied to it. For example, calling
         * setConversion(false) after setConversionValue("1.5") still leaves "1.5" stored.
         */
        private boolean conversion;
        private String proPrice;
        private long settleUnitId;
        private String deliveryNumber;
        /**
         * The row-level demand is a String that exists separately from the demand figure at the
         * top level, and the class does not sum rows into it.
         */
        private String demand;
        private String feedTypeStr;
        /**
         * The id and padId fields are separate ints, each with its own getter and setter.
         */
        private int id;
        /**
         * The outUnitName sits beside unitName, and each is set independently.
         */
        private String outUnitName;
        private int padId;
        private String color;
        /**
         * The inNumber is text while inTotal is an int, and the same split holds for outNumber and
         * outTotal.
         */
        private String inNumber;
        private int inTotal;
        private String name;
        /**
         * The outNumber, outTotal and price fields have setters but no getters.
         */
        private String outNumber;
        private int outTotal;
        private String price;
        /**
         * Shelves is free text and storageType is an int code, and neither is validated here.
         */
        private String shelves;
        private int storageType;
        private String batchNumber;
        private String conversionValue;
        /**
         * The productColorId can be set but not read here, while productId has both a getter and a
         * setter.
         */
        private long productColorId;
        private long productId;
        /**
         * Has a setter only and is kept apart from unitName and outUnitName.
         */
        private String unit;

        public List<MaterielBean> getMaterielJson() {
            return materielJson;
        }

        /**
         * Stores the list reference as given, so passing null removes the row's materials.
         */
        public void setMaterielJson(List<MaterielBean> materielJson) {
            this.materielJson = materielJson;
        }

        public List<ValueBean> getValueJson() {
            return valueJson;
        }

        /**
         * Stores the given list as is, with no copy and no null check.
         */
        public void setValueJson(List<ValueBean> valueJson) {
            this.valueJson = valueJson;
        }

        public String getSettleNumberBefore() {
            return settleNumberBefore;
        }

        public void setSettleNumberBefore(String settleNumberBefore) {
            this.settleNumberBefore = settleNumberBefore;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }

        public int getFeedType() {
            return feedType;
        }

        /**
         * Does not update feedTypeStr.
         */
        public void setFeedType(int feedType) {
            this.feedType = feedType;
        }

        public String getProAmount() {
            return proAmount;
        }

        public void setProAmount(String proAmount) {
            this.proAmount = proAmount;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<DeliveryBean> getDeliveryJson() {
            return deliveryJson;
        }

        /**
         * Stores the list reference as given, so later edits to that list affect this row.
         */
        public void setDeliveryJson(List<DeliveryBean> deliveryJson) {
            this.deliveryJson = deliveryJson;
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

        public boolean isConversion() {
            return conversion;
        }

        /**
         * Changes only the flag, not conversionValue.
         */
        public void setConversion(boolean conversion) {
            this.conversion = conversion;
        }

        public String getProPrice() {
            return proPrice;
        }

        public void setProPrice(String proPrice) {
            this.proPrice = proPrice;
        }

        public long getSettleUnitId() {
            return settleUnitId;
        }

        /**
         * Sets only the id, so settleUnit has to be set separately if the unit name should match.
         */
        public void setSettleUnitId(long settleUnitId) {
            this.settleUnitId = settleUnitId;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getFeedTypeStr() {
            return feedTypeStr;
        }

        public void setFeedTypeStr(String feedTypeStr) {
            this.feedTypeStr = feedTypeStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOutUnitName() {
            return outUnitName;
        }

        public void setOutUnitName(String outUnitName) {
            this.outUnitName = outUnitName;
        }

        public int getPadId() {
            return padId;
        }

        public void setPadId(int padId) {
            this.padId = padId;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getInNumber() {
            return inNumber;
        }

        public void setInNumber(String inNumber) {
            this.inNumber = inNumber;
        }

        public int getInTotal() {
            return inTotal;
        }

        /**
         * Takes an int, so a fractional quantity cannot be stored here; inNumber is text and can
         * hold one.
         */
        public void setInTotal(int inTotal) {
            this.inTotal = inTotal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOutNumber(String outNumber) {
            this.outNumber = outNumber;
        }

        public void setOutTotal(int outTotal) {
            this.outTotal = outTotal;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShelves() {
            return shelves;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public int getStorageType() {
            return storageType;
        }

        public void setStorageType(int storageType) {
            this.storageType = storageType;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getConversionValue() {
            return conversionValue;
        }

        public void setConversionValue(String conversionValue) {
            this.conversionValue = conversionValue;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        /**
         * The only product or color id on this row that can be read back.
         */
        public long getProductId() {
            return productId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * One delivery entry holding total, an index flag, value, pinNumber and id. The id can be
         * set but not read here.
         */
        public static class DeliveryBean implements Serializable {
            private int total;
            /**
             * A boolean flag, not a position number, and it starts false.
             */
            private boolean index;
            private String value;
            private String pinNumber;
            private int id;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public boolean isIndex() {
                return index;
            }

            public void setIndex(boolean index) {
                this.index = index;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One material line of the row. It holds product and color ids and names, numbers, price,
         * cost, rate type and value, a backFlush flag, and a houseJson list of per-warehouse rows.
         * Of these, only houseJson, backFlush, number, outNumber, the two names, total and
         * unitName can be read back; the others have setters only.
         */
        public static class MaterielBean implements Serializable {
            /**
             * Null until set, and it holds the caller's list reference.
             */
            private List<HouseJsonBean> houseJson;
            /**
             * Starts false until setBackFlush(true) is called.
             */
            private boolean backFlush;
            private String cost;
            private int id;
            private String number;
            private String numberBefore;
            private String outNumber;
            private String price;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            /**
             * The int rateType is paired with the text rateValue, and this class applies no rate
             * itself.
             */
            private int rateType;
            private String rateValue;
            /**
             * The total is a String here, while the row's inTotal and outTotal are ints, so values
             * copied between them need conversion.
             */
            private String total;
            private String unitName;
            private String unitNameBefore;

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            public void setHouseJson(List<HouseJsonBean> houseJson) {
                this.houseJson = houseJson;
            }

            public boolean isBackFlush() {
                return backFlush;
            }

            public void setBackFlush(boolean backFlush) {
                this.backFlush = backFlush;
            }

            public String getNumber() {
                return number;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public String getProductName() {
                return productName;
            }

            public String getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setNumberBefore(String numberBefore) {
                this.numberBefore = numberBefore;
            }

            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductColorId(long productColorId) {
                this.productColorId = productColorId;
            }

            public void setProductColorName(String productColorName) {
                this.productColorName = productColorName;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRateType(int rateType) {
                this.rateType = rateType;
            }

            public void setRateValue(String rateValue) {
                this.rateValue = rateValue;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUnitNameBefore(String unitNameBefore) {
                this.unitNameBefore = unitNameBefore;
            }

            /**
             * One warehouse portion of a material line. Every field has a setter only, so this
             * class offers no way to read it back.
             */
            public static class HouseJsonBean implements Serializable {
                /**
                 * The houseId is an int while stockId is a long, so the two ids have different
                 * ranges.
                 */
                private int houseId;
                private String houseName;
                /**
                 * The houseTotal and houseValue fields are text, whereas total is an int.
                 */
                private String houseTotal;
                private String houseValue;
                private int id;
                private String number;
                private String numberBefore;
                private long stockId;
                private int total;
                private String unitName;

                public void setHouseId(int houseId) {
                    this.houseId = houseId;
                }

                public void setHouseName(String houseName) {
                    this.houseName = houseName;
                }

                public void setHouseTotal(String houseTotal) {
                    this.houseTotal = houseTotal;
                }

                public void setHouseValue(String houseValue) {
                    this.houseValue = houseValue;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setNumberBefore(String numberBefore) {
                    this.numberBefore = numberBefore;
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
            }
        }

        /**
         * Has the same fields as DeliveryBean (value, index, total, pinNumber and id) but is a
         * separate type, so valueJson and deliveryJson lists cannot hold each other's entries.
         */
        public static class ValueBean implements Serializable {
            private String value;
            /**
             * A boolean that starts false, not a position in the list.
             */
            private boolean index;
            private int total;
            private String pinNumber;
            /**
             * Has a setter only, so the id of a value entry cannot be read back through this
             * class.
             */
            private int id;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isIndex() {
                return index;
            }

            public void setIndex(boolean index) {
                this.index = index;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getPinNumber() {
                return pinNumber;
            }

            public void setPinNumber(String pinNumber) {
                this.pinNumber = pinNumber;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
