/*
 * Wraps ApproverApiService. Every method asks RetrofitFactory.createService for the service at
 * call time and hands back its Observable unchanged, passing the params map through as given.
 * Retrofit's FieldMap rejects a null key or value, so a map holding one makes the request error
 * instead of dropping that field.
 */
package com.project.buxiaosheng.model.approval;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.ApproverListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 审批人接口实现类
 */
public class ApproverApi extends ApprovalApi {
    /**
     * deleteApprover is the only write here and returns raw BaseResponse with no typed payload.
     */
    public Observable<BaseResponse> deleteApprover(Map<String, Object> params) {
        return RetrofitFactory.createService(ApproverApiService.class).deleteApprover(params);
    }

    /**
     * fetchApproverList and getApproverList reach the same service path. fetchApprovers and
     * getApprovers also share a path. Each pair therefore yields the same
     * List<ApproverListEntity>.
     */
    public Observable<BaseResponse<List<ApproverListEntity>>> fetchApproverList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApproverApiService.class).fetchApproverList(params);
    }

    public Observable<BaseResponse<List<ApproverListEntity>>> fetchApprovers(Map<String, Object> params) {
        return RetrofitFactory.createService(ApproverApiService.class).fetchApprovers(params);
    }

    public Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApproverApiService.class).getApproverList(params);
    }

    public Observable<BaseResponse<List<ApproverListEntity>>> getApprovers(Map<String, Object> params) {
        return RetrofitFactory.createService(ApproverApiService.class).getApprovers(params);
    }
}
