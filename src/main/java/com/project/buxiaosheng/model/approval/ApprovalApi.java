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
}
