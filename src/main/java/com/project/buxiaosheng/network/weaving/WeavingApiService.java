/*
 * Groups ten production calls behind one stateless class: reverse, pricing plan, rework, materials
 * and appointment data. Each call builds a fresh ProductionRemote proxy and returns its Observable
 * untouched. Threading, subscription and error handling are left to the caller, and no request is
 * sent before subscription.
 */
package com.project.buxiaosheng.network.weaving;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.Entity.OutHouseEntity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.api.ProductionRemote;
import com.project.buxiaosheng.request.RetrofitFactory;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * 反冲的接口。
 * 每个方法把参数原样交给 RetrofitFactory 创建的 ProductionRemote。
 */
public class WeavingApiService {

    /**
     * Yields a ReverseInitEntity, the same type that getReverseDetail yields.
     */
    public Observable<BaseResponse<ReverseInitEntity>> getReverseInit(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReverseInit(paramMap);
    }

    /**
     * Only the BaseResponse envelope is typed, so any data in the reply is not parsed into an
     * entity.
     */
    public Observable<BaseResponse> reverse(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).reverse(paramMap);
    }

    public Observable<BaseResponse<List<ReverseListEntity>>> getReverseList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReverseList(paramMap);
    }

    public Observable<BaseResponse<PlanDetailEntity>> getPricingPlanDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getPricingPlanDetail(paramMap);
    }

    public Observable<BaseResponse<List<OutHouseEntity>>> getReworkOutHouse(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReworkOutHouse(paramMap);
    }

    public Observable<BaseResponse<ReworkDetailEntity>> getReworkDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReworkDetail(paramMap);
    }

    public Observable<BaseResponse<List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean>>> getDeductMaterials(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getDeductMaterials(paramMap);
    }

    /**
     * Yields one AppointCollectMaterialEntity, unlike getDeductMaterials, which yields a list of
     * nested MaterielBean items.
     */
    public Observable<BaseResponse<com.project.buxiaosheng.Entity.AppointCollectMaterialEntity>> getBackFlushMaterials(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getBackFlushMaterials(paramMap);
    }

    /**
     * Uses its own ProductionRemote endpoint, separate from getReverseInit, even though both parse
     * into ReverseInitEntity.
     */
    public Observable<BaseResponse<ReverseInitEntity>> getReverseDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReverseDetail(paramMap);
    }

    public Observable<BaseResponse<AppointInitEntity>> getAppointDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getAppointDetail(paramMap);
    }
}
