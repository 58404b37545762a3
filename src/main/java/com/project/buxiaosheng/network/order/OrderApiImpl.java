/*
 * Forwards order creation, update and detail requests to ElectronicOrderRemote through
 * RetrofitFactory with the caller's map unchanged. Each call is independent and runs only when its
 * Observable is subscribed.
 */
package com.project.buxiaosheng.network.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 电子开单相关接口实现类
 */
public class OrderApiImpl {

    /**
     * 电子开单
     */
    public Observable<BaseResponse<String>> createOrder(Map<String, Object> params) {
        // The String payload is passed on exactly as Retrofit decodes it; this method does not
        // parse it.
        return RetrofitFactory.createService(ElectronicOrderRemote.class).createOrder(params);
    }

    /**
     * 修改电子单
     */
    public Observable<BaseResponse> updateOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(ElectronicOrderRemote.class).updateOrder(params);
    }

    /**
     * 电子单详情
     */
    public Observable<BaseResponse<OrderDraftEntity>> getOrderDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ElectronicOrderRemote.class).getOrderDetail(params);
    }
}
