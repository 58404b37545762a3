/*
 * Passes billing data unchanged to OrderService, which posts it as form fields to
 * sale/save_billing.do. Nothing is sent until the Observable is subscribed.
 */
package com.project.buxiaosheng.model.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 订单相关接口实现类
 */
public class OrderApi {

    /**
     * 客户订单开单
     */
    public Observable<BaseResponse> saveBilling(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).saveBilling(params);
    }
}
