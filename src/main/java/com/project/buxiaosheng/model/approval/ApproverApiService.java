/*
 * Retrofit interface for approver endpoints. Each method posts its params as url-encoded form
 * fields and returns an Observable of BaseResponse. It has five methods but only three distinct
 * paths: approver_list.do and approvers.do each appear twice with identical result types.
 */
package com.project.buxiaosheng.model.approval;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 审批人接口，表单提交，路径为 approval/*.do
 */
public interface ApproverApiService {
    /**
     * Raw BaseResponse, so no data type is supplied for the reply's payload.
     */
    @FormUrlEncoded
    @POST("approval/delete_approver.do")
    Observable<BaseResponse> deleteApprover(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/approver_list.do")
    Observable<BaseResponse<List<ApproverListEntity>>> fetchApproverList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/approvers.do")
    Observable<BaseResponse<List<ApproverListEntity>>> fetchApprovers(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/approver_list.do")
    Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/approvers.do")
    Observable<BaseResponse<List<ApproverListEntity>>> getApprovers(@FieldMap Map<String, Object> params);
}
