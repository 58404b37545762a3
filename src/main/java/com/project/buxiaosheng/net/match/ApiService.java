package com.project.buxiaosheng.net.match;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 配码接口
 */
public class ApiService {

    public interface Service {
        @FormUrlEncoded
        @POST("stock/match.do")
        Observable<BaseResponse> matchStock(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/detail.do")
        Observable<BaseResponse<HouseProductDetailEntity>> getStockDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/match_house_list.do")
        Observable<BaseResponse<List<MatchHouseListEntity>>> getMatchHouseList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/match_house_product_val.do")
        Observable<BaseResponse<List<MatchHouseProductValEntity>>> getMatchHouseProductVal(@FieldMap Map<String, Object> params);
    }

    /**
     * 配码
     */
    public Observable<BaseResponse> matchStock(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).matchStock(params);
    }

    /**
     * 库存明细
     */
    public Observable<BaseResponse<HouseProductDetailEntity>> getStockDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getStockDetail(params);
    }

    /**
     * 可配码仓库列表
     */
    public Observable<BaseResponse<List<MatchHouseListEntity>>> getMatchHouseList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getMatchHouseList(params);
    }

    /**
     * 仓库中产品批次及细码
     */
    public Observable<BaseResponse<List<MatchHouseProductValEntity>>> getMatchHouseProductVal(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getMatchHouseProductVal(params);
    }
}
