/*
 * Implements VendorRepository by getting a VendorService from RetrofitFactory.createService on
 * every call and passing the map unchanged to the service method of the same name. The class keeps
 * no fields, so no state is shared between calls. The caller subscribes to the returned Observable
 * and handles its threads and errors.
 */
package com.project.buxiaosheng.vendor;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.Entity.VendorListEntity;
import com.project.buxiaosheng.api.VendorService;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

public class VendorRepositoryImpl implements VendorRepository {

    @Override
    public Observable<BaseResponse<List<VendorListEntity>>> fetchVendorList(Map<String, Object> map) {
        return RetrofitFactory.createService(VendorService.class)
                .fetchVendorList(map);
    }

    @Override
    public Observable<BaseResponse> submitVendor(Map<String, Object> map) {
        // Like deleteVendor, it returns a raw BaseResponse, so any payload is untyped.
        return RetrofitFactory.createService(VendorService.class)
                .submitVendor(map);
    }

    @Override
    public Observable<BaseResponse> deleteVendor(Map<String, Object> map) {
        return RetrofitFactory.createService(VendorService.class)
                .deleteVendor(map);
    }

    @Override
    public Observable<BaseResponse<VendorEntity>> fetchVendor(Map<String, Object> map) {
        return RetrofitFactory.createService(VendorService.class)
                .fetchVendor(map);
    }

    /**
     * This method is not part of VendorRepository, so only code holding VendorRepositoryImpl can
     * call it. It returns FunVendorListEntity rows instead of VendorListEntity rows.
     */
    public Observable<BaseResponse<List<FunVendorListEntity>>> fetchFunVendorList(
            Map<String, Object> map) {
        return RetrofitFactory.createService(VendorService.class)
                .fetchFunVendorList(map);
    }
}
