package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class FactoryProductInfoEntity implements Serializable {
    private String factory;
    private String factoryColor;

    public String getFactory() {
        return factory;
    }

    public String getFactoryColor() {
        return factoryColor;
    }
}
