/*
 * Routes client-need, stock-need and stock-conversion requests to StockNeedApiService. Each method
 * obtains the service from RetrofitFactory and hands the parameter map straight to the matching
 * Retrofit call. No state is kept between calls. The two list methods return typed payloads, while
 * assign, add and convert return an untyped BaseResponse.
 */
package com.project.buxiaosheng.model.stock;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户需求、备货需求和库存转换接口实现类
 */
public class StockNeedApi {
    /**
     * 待处理的客户需求
     */
    public Observable<BaseResponse<List<OutStorageListEntity>>> getClientNeedList(Map<String, Object> params) {
        return RetrofitFactory.createService(StockNeedApiService.class).getClientNeedList(params);
    }

    /**
     * 指派客户需求
     */
    public Observable<BaseResponse> assignNeed(Map<String, Object> params) {
        return RetrofitFactory.createService(StockNeedApiService.class).assignNeed(params);
    }

    /**
     * 新增备货采购需求
     */
    public Observable<BaseResponse> addPurchaseNeed(Map<String, Object> params) {
        return RetrofitFactory.createService(StockNeedApiService.class).addPurchaseNeed(params);
    }

    /**
     * 备货需求单列表
     */
    public Observable<BaseResponse<List<StockNeedListEntity>>> getStockNeedList(Map<String, Object> params) {
        return RetrofitFactory.createService(StockNeedApiService.class).getStockNeedList(params);
    }

    /**
     * 新增库存转换
     */
    public Observable<BaseResponse> addStockConvert(Map<String, Object> params) {
        // Unlike the other calls here, this one posts to the stock/ path rather than stock_need/.
        return RetrofitFactory.createService(StockNeedApiService.class).addStockConvert(params);
    }
}
