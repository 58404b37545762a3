/*
 * Forwards shelf-list requests to ShelvesApiRemote through RetrofitFactory. It posts under
 * shelves/, separate from the house/ shelf calls in ShelvesRemote, and decodes a different entity
 * type.
 */
package com.project.buxiaosheng.net.shelves;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.ShelvesEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 货架接口实现类
 */
public class ShelvesApiService {
    public Observable<BaseResponse<List<ShelvesEntity>>> getShelvesList(Map<String, Object> params) {
        return RetrofitFactory.createService(ShelvesApiRemote.class).getShelvesList(params);
    }
}
