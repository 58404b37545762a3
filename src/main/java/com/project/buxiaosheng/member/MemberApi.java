package com.project.buxiaosheng.member;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;

import java.util.List;
import java.util.Map;

/**
 * Every method takes a free-form parameter map whose required keys are not checked on this side.
 * Save, update, permission save and disable return an untyped BaseResponse that carries no payload.
 */
public interface MemberApi {
    /**
     * 人员列表
     */
    Observable<BaseResponse<List<MemberListEntity>>> loadMemberList(Map<String, Object> paramMap);

    /**
     * 保存成员信息
     */
    Observable<BaseResponse> saveMember(Map<String, Object> paramMap);

    /**
     * 保存成员修改
     */
    Observable<BaseResponse> updateMember(Map<String, Object> paramMap);

    /**
     * 获取人员详情
     */
    Observable<BaseResponse<MemberEntity>> getMemberDetail(Map<String, Object> paramMap);

    /**
     * 保存成员权限
     */
    Observable<BaseResponse> saveMemberRoot(Map<String, Object> paramMap);

    /**
     * 禁用成员
     */
    Observable<BaseResponse> disableMember(Map<String, Object> paramMap);

    /**
     * 获取人员列表数量
     */
    Observable<BaseResponse<Integer>> getMemberCount(Map<String, Object> paramMap);

    /**
     * 获取成员根列表
     */
    Observable<BaseResponse<List<MemberRootEntity>>> getMemberRootList(Map<String, Object> paramMap);

    /**
     * 获取成员树结构列表
     */
    Observable<BaseResponse<List<MemberRootEntity>>> getMemberRootTree(Map<String, Object> paramMap);
}
