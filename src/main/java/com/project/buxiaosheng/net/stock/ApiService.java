package com.project.buxiaosheng.net.stock;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.Entity.StockConvertListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 库存转换接口
 */
public class ApiService {

    public interface Service {
        @FormUrlEncoded
        @POST("stock/convert_detail.do")
        Observable<BaseResponse<StockConvertDetailEntity>> getStockConvertDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/convert_list.do")
        Observable<BaseResponse<List<StockConvertListEntity>>> getStockConvertList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/business_convert_list.do")
        Observable<BaseResponse<List<StockConvertListEntity>>> getBusinessStockConvertList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/batch_modify.do")
        Observable<BaseResponse> batchModifyStock(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("stock/convert_add.do")
        Observable<BaseResponse> addStockConvert(@FieldMap Map<String, Object> params);
    }

    /**
     * 库存转换详情
     */
    public Observable<BaseResponse<StockConvertDetailEntity>> getStockConvertDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getStockConvertDetail(params);
    }

    /**
     * 库存转换列表
     */
    public Observable<BaseResponse<List<StockConvertListEntity>>> getStockConvertList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getStockConvertList(params);
    }

    /**
     * 业务员库存转换列表
     */
    public Observable<BaseResponse<List<StockConvertListEntity>>> getBusinessStockConvertList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getBusinessStockConvertList(params);
    }

    /**
     * 批量修改库存
     */
    public Observable<BaseResponse> batchModifyStock(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).batchModifyStock(params);
    }

    /**
     * 新增库存转换
     */
    public Observable<BaseResponse> addStockConvert(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).addStockConvert(params);
    }
}
