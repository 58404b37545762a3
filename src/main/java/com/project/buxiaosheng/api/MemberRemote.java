/*
 * Retrofit description of the member endpoints. Each method posts a form-encoded body in which
 * every map entry becomes one field, and returns an Observable of the BaseResponse wrapper. Write
 * calls use a raw BaseResponse because only the code and message are read. Callers build the map,
 * typically with SignedParamsBuilder as SelectFlawsPop does, and must subscribe before any request
 * is sent.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.Entity.MemberWeekEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 员工接口，表单提交，路径为 member/*.do
 */
public interface MemberRemote {
    /**
     * Each list element is a MemberListEntity, whose nested ItemListBean is the element type
     * returned by getMemberItemList.
     */
    @FormUrlEncoded
    @POST("member/member_list.do")
    Observable<BaseResponse<List<MemberListEntity>>> loadMemberList(@FieldMap Map<String, Object> params);

    /**
     * Creating and editing use separate paths, save_member and update_member, with the same
     * form-map shape.
     */
    @FormUrlEncoded
    @POST("member/save_member.do")
    Observable<BaseResponse> saveMember(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/update_member.do")
    Observable<BaseResponse> updateMember(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/member_detail.do")
    Observable<BaseResponse<MemberEntity>> getMemberDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/save_member_root.do")
    Observable<BaseResponse> saveMemberRoot(@FieldMap Map<String, Object> params);

    /**
     * Returns only status, so callers learn the outcome from the response code and message.
     */
    @FormUrlEncoded
    @POST("member/disable_member.do")
    Observable<BaseResponse> disableMember(@FieldMap Map<String, Object> params);

    /**
     * The data field is a boxed Integer, so unboxing it needs a null check when the server sends
     * no data.
     */
    @FormUrlEncoded
    @POST("member/member_count.do")
    Observable<BaseResponse<Integer>> getMemberCount(@FieldMap Map<String, Object> params);

    /**
     * Both this flat list and the tree variant below return MemberRootEntity elements; only the
     * server path differs.
     */
    @FormUrlEncoded
    @POST("member/member_root_list.do")
    Observable<BaseResponse<List<MemberRootEntity>>> getMemberRootList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/member_root_tree.do")
    Observable<BaseResponse<List<MemberRootEntity>>> getMemberRootTree(@FieldMap Map<String, Object> params);

    /**
     * The weekly record is read here as MemberWeekEntity and written back through saveMemberWeek.
     */
    @FormUrlEncoded
    @POST("member/member_week.do")
    Observable<BaseResponse<MemberWeekEntity>> getMemberWeek(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/member_item_list.do")
    Observable<BaseResponse<List<MemberListEntity.ItemListBean>>> getMemberItemList(@FieldMap Map<String, Object> params);

    /**
     * Shop list served under the member path and returned as QueryCompanyShopListEntity elements.
     */
    @FormUrlEncoded
    @POST("member/company_shop_list.do")
    Observable<BaseResponse<List<QueryCompanyShopListEntity>>> getCompanyShopList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member/save_member_week.do")
    Observable<BaseResponse> saveMemberWeek(@FieldMap Map<String, Object> params);
}
