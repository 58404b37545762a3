/*
 * Forwards distribution calls to DistributionApiService. Each method asks
 * RetrofitFactory.createService for the service anew and returns the resulting Observable without
 * subscribing or transforming it. Three pairs share result types but post to different paths:
 * detail and getDistributionDetail, list and getDistributionList, and revoke and
 * revokeDistribution.
 */
package com.project.buxiaosheng.model.distribution;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.StockProductValEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 配货接口实现类
 */
public class DistributionApi {
    public Observable<BaseResponse<DistributionEntity>> detail(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).detail(params);
    }

    public Observable<BaseResponse<DistributionEntity>> getDistributionDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).getDistributionDetail(params);
    }

    public Observable<BaseResponse<List<DistributionEntity>>> getDistributionList(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).getDistributionList(params);
    }

    /**
     * Only getStockProductVal yields StockProductValEntity. The other reads yield
     * DistributionEntity or a list of it.
     */
    public Observable<BaseResponse<StockProductValEntity>> getStockProductVal(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).getStockProductVal(params);
    }

    public Observable<BaseResponse<List<DistributionEntity>>> list(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).list(params);
    }

    /**
     * revoke, revokeDistribution and saveDistribution return raw BaseResponse, with no typed
     * payload.
     */
    public Observable<BaseResponse> revoke(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).revoke(params);
    }

    public Observable<BaseResponse> revokeDistribution(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).revokeDistribution(params);
    }

    public Observable<BaseResponse> saveDistribution(Map<String, Object> params) {
        return RetrofitFactory.createService(DistributionApiService.class).saveDistribution(params);
    }
}
