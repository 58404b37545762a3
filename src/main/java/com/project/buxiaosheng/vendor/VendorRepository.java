/*
 * Defines the vendor calls a caller can use through the interface type: list, fetch one, submit
 * and delete. Each takes a parameter map and returns an Observable.
 */
package com.project.buxiaosheng.vendor;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.Entity.VendorListEntity;

import java.util.List;
import java.util.Map;

public interface VendorRepository {
    /**
     * Returns the vendor rows as a List of VendorListEntity. fetchVendor returns a single
     * VendorEntity.
     */
    Observable<BaseResponse<List<VendorListEntity>>> fetchVendorList(Map<String, Object> map);

    Observable<BaseResponse> submitVendor(Map<String, Object> map);

    Observable<BaseResponse> deleteVendor(Map<String, Object> map);

    Observable<BaseResponse<VendorEntity>> fetchVendor(Map<String, Object> map);
}
