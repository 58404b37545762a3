/*
 * Declares the form-encoded POST endpoints under quality/ that ProductQueryApi calls, one for one
 * by name. Each turns the map into form fields and parses the reply into BaseResponse with the
 * declared payload.
 */
package com.project.buxiaosheng.model.service;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.Entity.QualityEntity;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.Entity.QueryProductEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 产品查询/质检接口，表单提交，路径为 quality/*.do
 */
public interface ProductQueryApiService {
    /**
     * add_quality.do and update_quality.do return no typed payload.
     */
    @FormUrlEncoded
    @POST("quality/add_quality.do")
    Observable<BaseResponse> addQuality(@FieldMap Map<String, Object> params);

    /**
     * product_list.do and query_product_list.do are distinct paths that parse into the same
     * QueryProductEntity list.
     */
    @FormUrlEncoded
    @POST("quality/product_list.do")
    Observable<BaseResponse<List<QueryProductEntity>>> getProductList(@FieldMap Map<String, Object> params);

    /**
     * quality_detail.do and quality_info.do return different entity types for quality data.
     */
    @FormUrlEncoded
    @POST("quality/quality_detail.do")
    Observable<BaseResponse<QualityInspectionDetailEntity>> getQualityDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("quality/quality_info.do")
    Observable<BaseResponse<QualityEntity>> getQualityInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("quality/quality_list.do")
    Observable<BaseResponse<List<QualityInspectionEntity>>> getQualityList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("quality/query_product_list.do")
    Observable<BaseResponse<List<QueryProductEntity>>> queryProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("quality/update_quality.do")
    Observable<BaseResponse> updateQuality(@FieldMap Map<String, Object> params);

    /**
     * flaw_list.do returns FlawsEntity items.
     */
    @FormUrlEncoded
    @POST("quality/flaw_list.do")
    Observable<BaseResponse<List<FlawsEntity>>> getFlawList(@FieldMap Map<String, Object> params);
}
