/*
 * Forwards each warehouse partition and shelf request to the ShelvesRemote Retrofit interface. The
 * caller's map is passed through unchanged, and the Observable that Retrofit builds is returned.
 * Nothing is sent until that Observable is subscribed, and each method calls
 * RetrofitFactory.createService every time it runs.
 */
package com.project.buxiaosheng.model.shelves;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 仓库分区与货架接口
 */
public class ShelvesApi {

    /**
     * Only this call has a typed payload, a list of ShelvesListEntity; the save and delete calls
     * yield a bare BaseResponse.
     */
    public Observable<BaseResponse<List<ShelvesListEntity>>> getShelvesList(Map<String, Object> map) {
        return RetrofitFactory.createService(ShelvesRemote.class).getShelvesList(map);
    }

    public Observable<BaseResponse> saveShelves(Map<String, Object> map) {
        return RetrofitFactory.createService(ShelvesRemote.class).saveShelves(map);
    }

    public Observable<BaseResponse> deletePartition(Map<String, Object> map) {
        return RetrofitFactory.createService(ShelvesRemote.class).deletePartition(map);
    }

    public Observable<BaseResponse> deleteShelves(Map<String, Object> map) {
        return RetrofitFactory.createService(ShelvesRemote.class).deleteShelves(map);
    }
}
