/*
 * Sends a new rework order by passing the caller's map unchanged to ReworkApiService, which posts
 * it to rework/add.do and yields a bare BaseResponse.
 */
package com.project.buxiaosheng.model.rework;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 返修单接口实现类
 */
public class ReworkApi {
    public Observable<BaseResponse> addRework(Map<String, Object> params) {
        return RetrofitFactory.createService(ReworkApiService.class).addRework(params);
    }
}
