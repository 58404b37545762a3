/*
 * Declares the same three department paths and signatures as DepartmentApi, in a different order,
 * as a separate Retrofit interface. DepartmentRepository builds its service from DepartmentApi,
 * not from this one.
 */
package com.project.buxiaosheng.model.department;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DepartmentRemote {
    /**
     * addDepartment and updateDepartment return raw BaseResponse, with no payload type.
     */
    @FormUrlEncoded
    @POST("department/add_department.do")
    Observable<BaseResponse> addDepartment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("department/department_list.do")
    Observable<BaseResponse<List<DepartmentListEntity>>> getDepartmentList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("department/update_department.do")
    Observable<BaseResponse> updateDepartment(@FieldMap Map<String, Object> map);
}
