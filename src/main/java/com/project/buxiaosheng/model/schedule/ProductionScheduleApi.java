/*
 * Exposes the production scheduling endpoints, covering schedules, their links, batches, colours
 * and products. Each method obtains ProductionScheduleApiService from RetrofitFactory and forwards
 * the caller's map unchanged, so every field the server needs must be put in by the caller.
 * Replies arrive as Observables of BaseResponse, and each request is sent only when its Observable
 * is subscribed.
 */
package com.project.buxiaosheng.model.schedule;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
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

/**
 * 生产排程接口实现类
 */
public class ProductionScheduleApi {
    /**
     * addLink, create, editLink, update and updateScheduleStatus return a bare BaseResponse, so
     * their results carry no updated data and any refreshed list needs a separate call.
     */
    public Observable<BaseResponse> addLink(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).addLink(params);
    }

    public Observable<BaseResponse> create(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).create(params);
    }

    public Observable<BaseResponse> editLink(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).editLink(params);
    }

    /**
     * getBatchList returns full ProductionScheduleBatchEntity records, while getBatchNumbers below
     * returns only plain strings.
     */
    public Observable<BaseResponse<List<ProductionScheduleBatchEntity>>> getBatchList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getBatchList(params);
    }

    public Observable<BaseResponse<List<String>>> getBatchNumbers(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getBatchNumbers(params);
    }

    /**
     * getDetail and getScheduleDetail both yield TrackPlanEntity but post to schedule/detail.do
     * and schedule/schedule_detail.do respectively.
     */
    public Observable<BaseResponse<TrackPlanEntity>> getDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getDetail(params);
    }

    /**
     * Links here are typed as FilterItem, unlike getScheduleLinks, which returns
     * ProductionScheduleLinkEntity from a different path.
     */
    public Observable<BaseResponse<List<FilterItem>>> getLinkList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getLinkList(params);
    }

    /**
     * Returns the same AppointCollectDetailEntity as ProductionApi's collect-detail calls, so one
     * entity parses all of those replies.
     */
    public Observable<BaseResponse<AppointCollectDetailEntity>> getOrderCollectDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getOrderCollectDetail(params);
    }

    /**
     * Colours and products of a schedule come from separate endpoints with their own entity types.
     */
    public Observable<BaseResponse<List<ProductionScheduleColorEntity>>> getScheduleColors(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getScheduleColors(params);
    }

    public Observable<BaseResponse<TrackPlanEntity>> getScheduleDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getScheduleDetail(params);
    }

    public Observable<BaseResponse<List<ProductionScheduleLinkEntity>>> getScheduleLinks(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getScheduleLinks(params);
    }

    /**
     * The schedule list parses into ProductionScheduleEntity items.
     */
    public Observable<BaseResponse<List<ProductionScheduleEntity>>> getScheduleList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getScheduleList(params);
    }

    public Observable<BaseResponse<List<ProductionScheduleProductEntity>>> getScheduleProducts(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).getScheduleProducts(params);
    }

    /**
     * update posts to schedule/update.do and updateScheduleStatus to
     * schedule/update_schedule_status.do. A status change therefore uses its own endpoint, not a
     * general update.
     */
    public Observable<BaseResponse> update(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).update(params);
    }

    public Observable<BaseResponse> updateScheduleStatus(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionScheduleApiService.class).updateScheduleStatus(params);
    }
}
