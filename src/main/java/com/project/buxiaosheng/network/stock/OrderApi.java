package com.project.buxiaosheng.network.stock;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 备货需求接口
 */
public class OrderApi {

    public interface Service {
        @FormUrlEncoded
        @POST("stock_need/detail.do")
        Observable<BaseResponse<StockNeedDetailEntity>> getStockNeedDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock_need/add_purchase.do")
        Observable<BaseResponse> addPurchaseNeed(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock_need/list.do")
        Observable<BaseResponse<List<StockNeedListEntity>>> getStockNeedList(@FieldMap Map<String, Object> params);
    }

    /**
     * 备货需求详情
     */
    public Observable<BaseResponse<StockNeedDetailEntity>> getStockNeedDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getStockNeedDetail(params);
    }

    /**
     * 新增备货采购需求
     */
    public Observable<BaseResponse> addPurchaseNeed(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).addPurchaseNeed(params);
    }

    /**
     * 备货需求列表
     */
    public Observable<BaseResponse<List<StockNeedListEntity>>> getStockNeedList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getStockNeedList(params);
    }
}
