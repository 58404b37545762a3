/*
 * Wraps the OrderDraftRemote service for draft orders: each method obtains the service from
 * RetrofitFactory and returns the remote Observable without subscribing to it. It implements no
 * interface and holds no state, so callers depend on this concrete class and may call its methods
 * in any order.
 */
package com.project.buxiaosheng.network.draft;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;
import com.project.buxiaosheng.api.OrderDraftRemote;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

/**
 * desc 订单草稿编辑相关的接口实现
 */
public class OrderDraftApi {

    /**
     * 从草稿开单
     */
    public Observable<BaseResponse> submitDraft(Map<String, Object> paramMap) {
        // Submitting a draft is a remote call of its own; this class does not delete or update the
        // draft before or after it.
        return RetrofitFactory.createService(OrderDraftRemote.class).submitDraft(paramMap);
    }

    /**
     * 获取订单草稿详情
     */
    public Observable<BaseResponse<OrderDraftEntity>> getOrderDraft(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(OrderDraftRemote.class).getOrderDraft(paramMap);
    }

    /**
     * 获取订单草稿列表
     */
    public Observable<BaseResponse<OrderDraftListEntity>> getOrderDraftList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(OrderDraftRemote.class).getOrderDraftList(paramMap);
    }

    /**
     * 删除草稿
     */
    public Observable<BaseResponse> deleteDraft(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(OrderDraftRemote.class).deleteDraft(paramMap);
    }

    /**
     * 保存草稿
     */
    public Observable<BaseResponse> saveDraft(Map<String, Object> paramMap) {
        // saveDraft and updateDraft call separate remote methods; choosing between them is left to
        // the caller.
        return RetrofitFactory.createService(OrderDraftRemote.class).saveDraft(paramMap);
    }

    /**
     * 修改草稿
     */
    public Observable<BaseResponse> updateDraft(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(OrderDraftRemote.class).updateDraft(paramMap);
    }
}
