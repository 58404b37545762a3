package com.project.buxiaosheng.model.service;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 产品及质检接口
 */
public class ProductQueryApi {

    public interface Service {
        @FormUrlEncoded
        @POST("product/query_list.do")
        Observable<BaseResponse<List<QueryProductEntity>>> getProductList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("product/query_list.do")
        Observable<BaseResponse<List<QueryProductEntity>>> queryProductList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("quality/add.do")
        Observable<BaseResponse> addQuality(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("quality/update.do")
        Observable<BaseResponse> updateQuality(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("quality/detail.do")
        Observable<BaseResponse<QualityInspectionDetailEntity>> getQualityDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("quality/list.do")
        Observable<BaseResponse<List<QualityInspectionEntity>>> getQualityList(@FieldMap Map<String, Object> params);
    }

    /**
     * 查询产品列表
     */
    public Observable<BaseResponse<List<QueryProductEntity>>> getProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getProductList(params);
    }

    /**
     * 查询产品列表
     */
    public Observable<BaseResponse<List<QueryProductEntity>>> queryProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).queryProductList(params);
    }

    /**
     * 新增质检
     */
    public Observable<BaseResponse> addQuality(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).addQuality(params);
    }

    /**
     * 修改质检
     */
    public Observable<BaseResponse> updateQuality(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).updateQuality(params);
    }

    /**
     * 质检详情
     */
    public Observable<BaseResponse<QualityInspectionDetailEntity>> getQualityDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getQualityDetail(params);
    }

    /**
     * 质检列表
     */
    public Observable<BaseResponse<List<QualityInspectionEntity>>> getQualityList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getQualityList(params);
    }
}
