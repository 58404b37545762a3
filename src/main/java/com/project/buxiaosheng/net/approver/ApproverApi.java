/*
 * Fetches the approver list by forwarding the caller's map to ApproverService through
 * RetrofitFactory, returning an Observable of ApproverListEntity items; nothing is sent until it
 * is subscribed.
 */
package com.project.buxiaosheng.net.approver;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 审批人相关接口实现类
 */
public class ApproverApi {

    /**
     * 审批人列表
     */
    public Observable<BaseResponse<List<ApproverListEntity>>> getApproverList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApproverService.class).getApproverList(params);
    }
}
