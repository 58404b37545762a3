/*
 * Forwards each member request to the MemberRemote service obtained from RetrofitFactory, handing
 * back the remote Observable without subscribing or transforming it. The nine overridden methods
 * fulfil MemberApi, while getMemberWeek, getMemberItemList, getCompanyShopList and saveMemberWeek
 * exist only on this class. No fields are held, so calls share no state and may run in any order.
 */
package com.project.buxiaosheng.member;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.Entity.MemberWeekEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.api.MemberRemote;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

public class MemberApiImpl implements MemberApi {
    @Override
    public Observable<BaseResponse<List<MemberListEntity>>> loadMemberList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).loadMemberList(paramMap);
    }

    @Override
    public Observable<BaseResponse> saveMember(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).saveMember(paramMap);
    }

    @Override
    public Observable<BaseResponse> updateMember(Map<String, Object> paramMap) {
        // updateMember and saveMember reach separate remote methods; nothing here inspects the map
        // to pick between them, so the caller must choose.
        return RetrofitFactory.createService(MemberRemote.class).updateMember(paramMap);
    }

    @Override
    public Observable<BaseResponse<MemberEntity>> getMemberDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).getMemberDetail(paramMap);
    }

    @Override
    public Observable<BaseResponse> saveMemberRoot(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).saveMemberRoot(paramMap);
    }

    @Override
    public Observable<BaseResponse> disableMember(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).disableMember(paramMap);
    }

    @Override
    public Observable<BaseResponse<Integer>> getMemberCount(Map<String, Object> paramMap) {
        // The payload type is the boxed Integer, so a caller that unboxes it must allow for null.
        return RetrofitFactory.createService(MemberRemote.class).getMemberCount(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<MemberRootEntity>>> getMemberRootList(Map<String, Object> paramMap) {
        // getMemberRootList and getMemberRootTree both return MemberRootEntity lists from separate
        // remote methods; no nesting is built here, so any tree shape comes from the remote data.
        return RetrofitFactory.createService(MemberRemote.class).getMemberRootList(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<MemberRootEntity>>> getMemberRootTree(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).getMemberRootTree(paramMap);
    }

    public Observable<BaseResponse<MemberWeekEntity>> getMemberWeek(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).getMemberWeek(paramMap);
    }

    /**
     * Returns the ItemListBean type nested in MemberListEntity as a flat list from its own remote
     * call, not extracted from a loadMemberList result.
     */
    public Observable<BaseResponse<List<MemberListEntity.ItemListBean>>> getMemberItemList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).getMemberItemList(paramMap);
    }

    public Observable<BaseResponse<List<QueryCompanyShopListEntity>>> getCompanyShopList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).getCompanyShopList(paramMap);
    }

    /**
     * Returns an untyped BaseResponse, whereas getMemberWeek returns a MemberWeekEntity.
     */
    public Observable<BaseResponse> saveMemberWeek(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(MemberRemote.class).saveMemberWeek(paramMap);
    }
}
