package com.project.buxiaosheng.network.api;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 仓库产品接口
 */
public class ApiService {

    public interface Service {
        @FormUrlEncoded
        @POST("house/product_list.do")
        Observable<BaseResponse<List<HouseProductListEntity>>> getHouseProductList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("house/shared_product_list.do")
        Observable<BaseResponse<List<HouseProductListEntity>>> getSharedHouseProductList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("house/shared_stock_index.do")
        Observable<BaseResponse<HouseStockIndexEntity>> getSharedHouseStockIndex(@FieldMap Map<String, Object> params);
    }

    /**
     * 仓库产品列表
     */
    public Observable<BaseResponse<List<HouseProductListEntity>>> getHouseProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getHouseProductList(params);
    }

    /**
     * 共享仓库产品列表
     */
    public Observable<BaseResponse<List<HouseProductListEntity>>> getSharedHouseProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getSharedHouseProductList(params);
    }

    /**
     * 共享库存首页
     */
    public Observable<BaseResponse<HouseStockIndexEntity>> getSharedHouseStockIndex(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getSharedHouseStockIndex(params);
    }
}
