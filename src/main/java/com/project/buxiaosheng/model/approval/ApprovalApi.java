/*
 * Wraps the approval endpoints: each method gets an ApprovalApiService proxy from RetrofitFactory
 * and forwards the map unchanged. Writes (adding approvers or rework receipts, approving,
 * submitting) return a raw BaseResponse that is read only for its envelope. Reads return typed
 * lists or one detail entity. No state is held between calls.
 */
package com.project.buxiaosheng.model.approval;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 审批接口实现类
 */
public class ApprovalApi {
    public Observable<BaseResponse> addApprover(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).addApprover(params);
    }

    public Observable<BaseResponse> addReworkReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).addReworkReceipt(params);
    }

    public Observable<BaseResponse> approveReworkReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).approveReworkReceipt(params);
    }

    /**
     * Approvers come back as ApproverListEntity rows.
     */
    public Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getApproverList(params);
    }

    /**
     * Batch numbers come back as plain strings, with no entity wrapper.
     */
    public Observable<BaseResponse<List<String>>> getBatchNumbers(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getBatchNumbers(params);
    }

    public Observable<BaseResponse<List<ReworkFactoryEntity>>> getReworkFactories(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getReworkFactories(params);
    }

    /**
     * Returns a single detail entity rather than a list.
     */
    public Observable<BaseResponse<ReworkReceiptApprovalDetailEntity>> getReworkReceiptApprovalDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getReworkReceiptApprovalDetail(params);
    }

    /**
     * Like the other writes here, it yields only the envelope; the request is sent once the
     * Observable is subscribed.
     */
    public Observable<BaseResponse> submitApproval(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).submitApproval(params);
    }
}
