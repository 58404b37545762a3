/*
 * Declares the approval endpoints as a Retrofit interface. Each method posts its params map as
 * url-encoded form fields to a fixed path under approval/ and returns an RxJava Observable of the
 * wrapped BaseResponse. Retrofit builds the implementation from these annotations. Changing a path
 * string or a generic type here therefore changes both what is sent and how the reply body is
 * converted.
 */
package com.project.buxiaosheng.model.approval;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 审批接口，表单提交，路径为 approval/*.do
 */
public interface ApprovalApiService {
    /**
     * addApprover, addReworkReceipt, approveReworkReceipt and submitApproval are typed with raw
     * BaseResponse, so the converter is given no payload type for them.
     */
    @FormUrlEncoded
    @POST("approval/add_approver.do")
    Observable<BaseResponse> addApprover(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/add_rework_receipt.do")
    Observable<BaseResponse> addReworkReceipt(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/approve_rework_receipt.do")
    Observable<BaseResponse> approveReworkReceipt(@FieldMap Map<String, Object> params);

    /**
     * Posts to approval/approver_list.do, the same path and the same List<ApproverListEntity>
     * result that ApproverApiService declares for fetchApproverList and getApproverList.
     */
    @FormUrlEncoded
    @POST("approval/approver_list.do")
    Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/batch_numbers.do")
    Observable<BaseResponse<List<String>>> getBatchNumbers(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/rework_factories.do")
    Observable<BaseResponse<List<ReworkFactoryEntity>>> getReworkFactories(@FieldMap Map<String, Object> params);

    /**
     * Only this method parses into a single ReworkReceiptApprovalDetailEntity; the other reads
     * here return lists.
     */
    @FormUrlEncoded
    @POST("approval/rework_receipt_approval_detail.do")
    Observable<BaseResponse<ReworkReceiptApprovalDetailEntity>> getReworkReceiptApprovalDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("approval/submit_approval.do")
    Observable<BaseResponse> submitApproval(@FieldMap Map<String, Object> params);
}
