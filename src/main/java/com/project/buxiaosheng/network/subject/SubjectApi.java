package com.project.buxiaosheng.network.subject;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 收支科目接口
 */
public interface SubjectApi {
    Observable<BaseResponse> addSubject(Map<String, Object> map);

    Observable<BaseResponse<List<SubjectListEntity>>> fetchSubjectList(Map<String, Object> map);

    Observable<BaseResponse<SubjectDetailEntity>> getSubjectDetail(Map<String, Object> map);

    Observable<BaseResponse> updateSubject(Map<String, Object> map);
}
