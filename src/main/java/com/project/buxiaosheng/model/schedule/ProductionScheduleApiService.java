/*
 * Declares the form-encoded POST endpoints under schedule/ that ProductionScheduleApi calls, one
 * for each wrapper method of the same name. Each sends the caller's map entries as form fields.
 */
package com.project.buxiaosheng.model.schedule;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleColorEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleLinkEntity;
import com.project.buxiaosheng.Entity.ProductionScheduleProductEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 生产排程接口，表单提交，路径为 schedule/*.do
 */
public interface ProductionScheduleApiService {
    /**
     * add_link.do and edit_link.do return no payload, so they carry only whatever link fields the
     * caller puts in the map.
     */
    @FormUrlEncoded
    @POST("schedule/add_link.do")
    Observable<BaseResponse> addLink(@FieldMap Map<String, Object> params);

    /**
     * create.do and update.do are generic names under schedule/, and both return a bare
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("schedule/create.do")
    Observable<BaseResponse> create(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/edit_link.do")
    Observable<BaseResponse> editLink(@FieldMap Map<String, Object> params);

    /**
     * batch_list.do returns full batch records, while batch_numbers.do returns only strings.
     */
    @FormUrlEncoded
    @POST("schedule/batch_list.do")
    Observable<BaseResponse<List<ProductionScheduleBatchEntity>>> getBatchList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/batch_numbers.do")
    Observable<BaseResponse<List<String>>> getBatchNumbers(@FieldMap Map<String, Object> params);

    /**
     * detail.do and schedule_detail.do below both parse into TrackPlanEntity.
     */
    @FormUrlEncoded
    @POST("schedule/detail.do")
    Observable<BaseResponse<TrackPlanEntity>> getDetail(@FieldMap Map<String, Object> params);

    /**
     * link_list.do parses into FilterItem, whereas schedule_links.do parses into
     * ProductionScheduleLinkEntity.
     */
    @FormUrlEncoded
    @POST("schedule/link_list.do")
    Observable<BaseResponse<List<FilterItem>>> getLinkList(@FieldMap Map<String, Object> params);

    /**
     * order_collect_detail.do reuses AppointCollectDetailEntity from the production module.
     */
    @FormUrlEncoded
    @POST("schedule/order_collect_detail.do")
    Observable<BaseResponse<AppointCollectDetailEntity>> getOrderCollectDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/schedule_colors.do")
    Observable<BaseResponse<List<ProductionScheduleColorEntity>>> getScheduleColors(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/schedule_detail.do")
    Observable<BaseResponse<TrackPlanEntity>> getScheduleDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/schedule_links.do")
    Observable<BaseResponse<List<ProductionScheduleLinkEntity>>> getScheduleLinks(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/schedule_list.do")
    Observable<BaseResponse<List<ProductionScheduleEntity>>> getScheduleList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/schedule_products.do")
    Observable<BaseResponse<List<ProductionScheduleProductEntity>>> getScheduleProducts(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("schedule/update.do")
    Observable<BaseResponse> update(@FieldMap Map<String, Object> params);

    /**
     * Status updates have their own path, separate from update.do.
     */
    @FormUrlEncoded
    @POST("schedule/update_schedule_status.do")
    Observable<BaseResponse> updateScheduleStatus(@FieldMap Map<String, Object> params);
}
