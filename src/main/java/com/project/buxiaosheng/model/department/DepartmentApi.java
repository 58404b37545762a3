package com.project.buxiaosheng.model.department;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 部门接口
 */
public interface DepartmentApi {
    Observable<BaseResponse> addDepartment(Map<String, Object> map);

    Observable<BaseResponse<List<DepartmentListEntity>>> getDepartmentList(Map<String, Object> map);
}
