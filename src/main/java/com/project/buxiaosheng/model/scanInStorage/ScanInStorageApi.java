/*
 * Fetches scan-in-storage detail as a list of DirectStorageProductEntity by forwarding the
 * caller's map unchanged to a ScanInStorageService obtained from RetrofitFactory on each call.
 */
package com.project.buxiaosheng.model.scanInStorage;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 扫码入库接口实现类
 */
public class ScanInStorageApi {
    public Observable<BaseResponse<List<DirectStorageProductEntity>>> getScanInStorageDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ScanInStorageService.class).getScanInStorageDetail(params);
    }
}
