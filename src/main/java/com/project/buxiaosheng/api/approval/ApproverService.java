package com.project.buxiaosheng.api.approval;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 审批人相关接口的远程接口
 */
public interface ApproverService {

    @FormUrlEncoded
    @POST("approval/approver_list.do")
    Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(@FieldMap Map<String, Object> params);
}
