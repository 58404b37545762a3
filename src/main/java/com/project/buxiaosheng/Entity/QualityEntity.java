package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class QualityEntity implements Serializable {
    private List<ColorJsonBean> colorJson;
    private QualityTestingBean qualityTesting;

    public List<ColorJsonBean> getColorJson() {
        return colorJson;
    }

    public QualityTestingBean getQualityTesting() {
        return qualityTesting;
    }

    public static class ColorJsonBean implements Serializable {
        private List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean> batchJson;
        private int productColorId;
        private String productColorName;

        public List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public int getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

    }

    public static class QualityTestingBean implements Serializable {
        private int houseId;
        private int productId;
        private String productName;
        private String houseName;
        private String requirement;
        private String unitName;
        private String results;
        private String imgs;

        public int getHouseId() {
            return houseId;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getResults() {
            return results;
        }

        public String getImgs() {
            return imgs;
        }

    }
}
