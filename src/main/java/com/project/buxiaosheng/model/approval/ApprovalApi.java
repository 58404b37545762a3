package com.project.buxiaosheng.model.approval;

import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 审批人设置接口（列表、添加、删除），由 ApproverApi 实现
 */
public interface ApprovalApi {

    @FormUrlEncoded
    @POST("approver/approver_list.do")
    Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("approver/add_approver.do")
    Observable<BaseResponse> addApprover(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("approver/delete_approver.do")
    Observable<BaseResponse> deleteApprover(@FieldMap Map<String, Object> map);


    public Observable<BaseResponse> addReworkReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).addReworkReceipt(params);
    }

    public Observable<BaseResponse> approveReworkReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).approveReworkReceipt(params);
    }

    public Observable<BaseResponse<List<String>>> getBatchNumbers(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getBatchNumbers(params);
    }

    public Observable<BaseResponse<List<ReworkFactoryEntity>>> getReworkFactories(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getReworkFactories(params);
    }

    public Observable<BaseResponse<ReworkReceiptApprovalDetailEntity>> getReworkReceiptApprovalDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).getReworkReceiptApprovalDetail(params);
    }

    public Observable<BaseResponse> submitApproval(Map<String, Object> params) {
        return RetrofitFactory.createService(ApprovalApiService.class).submitApproval(params);
    }
}
