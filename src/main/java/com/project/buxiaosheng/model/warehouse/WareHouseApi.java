/*
 * Provides the warehouse create, detail, list and update calls, each fetching a
 * WareHouseApiService from RetrofitFactory and forwarding the caller's map. ApiService extends
 * this class, so its instances inherit these four methods alongside the house/ stock calls.
 */
package com.project.buxiaosheng.model.warehouse;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 仓库接口实现类
 */
public class WareHouseApi {
    public Observable<BaseResponse> addWarehouse(Map<String, Object> params) {
        return RetrofitFactory.createService(WareHouseApiService.class).addWarehouse(params);
    }

    /**
     * Detail decodes into HouseEntity, while the list call below uses HouseListEntity items.
     */
    public Observable<BaseResponse<HouseEntity>> getWarehouseDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(WareHouseApiService.class).getWarehouseDetail(params);
    }

    public Observable<BaseResponse<List<HouseListEntity>>> getWarehouseList(Map<String, Object> params) {
        return RetrofitFactory.createService(WareHouseApiService.class).getWarehouseList(params);
    }

    public Observable<BaseResponse> updateWarehouse(Map<String, Object> params) {
        return RetrofitFactory.createService(WareHouseApiService.class).updateWarehouse(params);
    }
}
