package com.project.buxiaosheng.net.api;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 库存首页及拆分接口
 */
public class ApiService {

    public interface Service {
        @FormUrlEncoded
        @POST("house/stock_index.do")
        Observable<BaseResponse<HouseStockIndexEntity>> getStockIndex(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/split.do")
        Observable<BaseResponse> splitStock(@FieldMap Map<String, Object> params);
    }

    /**
     * 库存首页
     */
    public Observable<BaseResponse<HouseStockIndexEntity>> getStockIndex(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getStockIndex(params);
    }

    /**
     * 拆分库存
     */
    public Observable<BaseResponse> splitStock(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).splitStock(params);
    }
}
