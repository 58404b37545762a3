package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class ProductionApprovalInfoEntity implements Serializable {
    private String procedureCollectItemList;
    private ProductionMaterialCollectBean productionMaterialCollect;
    private String procedureCollect;
    private List<ValueBean> deliveryList;
    private List<ValueBean> valueList;
    private String completed;
    private String demand;
    private String productionProList;
    private String unCompleted;

    public String getProcedureCollectItemList() {
        return procedureCollectItemList;
    }

    public ProductionMaterialCollectBean getProductionMaterialCollect() {
        return productionMaterialCollect;
    }

    public String getProcedureCollect() {
        return procedureCollect;
    }

    public List<ValueBean> getDeliveryList() {
        return deliveryList;
    }

    public List<ValueBean> getValueList() {
        return valueList;
    }

    public String getCompleted() {
        return completed;
    }

    public String getDemand() {
        return demand;
    }

    public String getProductionProList() {
        return productionProList;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    /**
     * 生产收货单头：工厂、仓库、付款和产品信息
     */
    public static class ProductionMaterialCollectBean implements Serializable {
        private String address;
        private String arrearsPrice;
        private int bankId;
        private String bankName;
        private String batchNumber;
        private String buyNum;
        private String color;
        private String contactName;
        private int factoryId;
        private String factoryName;
        private String factoryNo;
        private int houseId;
        private String houseName;
        private String houseNum;
        private String imgs;
        private String name;
        private String number;
        private long paId;
        private String phone;
        private String price;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String productUnitName;
        private String realpayPrice;
        private String receivableAmount;
        private String remark;
        private String settlementNum;
        private String shelves;
        private int storageType;
        private String trimPrice;
        private int unitId;
        private String unitName;

        public String getAddress() {
            return address;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getColor() {
            return color;
        }

        public String getContactName() {
            return contactName;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public String getImgs() {
            return imgs;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public long getPaId() {
            return paId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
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

        public String getProductUnitName() {
            return productUnitName;
        }

        public String getRealpayPrice() {
            return realpayPrice;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlementNum() {
            return settlementNum;
        }

        public String getShelves() {
            return shelves;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /**
     * 收货细码
     */
    public static class ValueBean implements Serializable {
        private int id;
        private String total;
        private String value;

        public int getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }
    }
}
