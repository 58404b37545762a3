/*
 * Forwards the sale account detail query to an OrderService proxy from RetrofitFactory, passing
 * the map unchanged and returning the Observable without subscribing.
 */
package com.project.buxiaosheng.api.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 订单相关接口实现类
 */
public class OrderApi {

    /**
     * 电子码单账户明细
     */
    public Observable<BaseResponse<AccountDetailEntity>> getAccountDetailList(Map<String, Object> params) {
        return RetrofitFactory.createService(OrderService.class).getAccountDetailList(params);
    }
}
