/*
 * Sends a warehouse order-acceptance request by forwarding the caller's map to
 * StorageService.receiveOrder; the reply carries only a BaseResponse with no typed payload.
 */
package com.project.buxiaosheng.model.storage;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 仓库相关接口实现类
 */
public class StorageApi {

    /**
     * 仓库接单
     */
    public Observable<BaseResponse> receiveOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(StorageService.class).receiveOrder(params);
    }
}
