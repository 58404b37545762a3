/*
 * Passes home-screen requests straight to the HomeDataApi remote service, one remote method per
 * local method. Each call asks RetrofitFactory.createService for a HomeDataApi service and returns
 * its Observable without subscribing, mapping or catching errors, so threading and error handling
 * stay with the caller. No fields are held, so calls share no state and need no order. Only
 * loadCommonButtons is part of HomeApi; every other method is reachable only through a HomeApiImpl
 * reference.
 */
package com.project.buxiaosheng.api.home;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.Entity.DataBoardEntity;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.Entity.IndexUnteatedCountEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.Entity.SettingBtnEntity;
import com.project.buxiaosheng.api.HomeDataApi;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

/**
 * 首页模块接口实现类
 */
public class HomeApiImpl implements HomeApi {
    @Override
    public Observable<BaseResponse<List<CommonButtonEntity>>> loadCommonButtons(Map<String, Object> paramMap) {
        // The remote method is getButtonPage; this class adds and checks no keys in the map.
        return RetrofitFactory.createService(HomeDataApi.class).getButtonPage(paramMap);
    }

    public Observable<BaseResponse<GoodsColorEntity>> getGoodsColor(Map<String, Object> paramMap) {
        // getGoodsColor and getSheetClothColorList both yield GoodsColorEntity but call different
        // remotes, getBigGoodsColorList and getSheetClothColorList; the same split holds for
        // HomeGoodsListEntity between getBigGoodsList and getSheetClothList.
        return RetrofitFactory.createService(HomeDataApi.class).getBigGoodsColorList(paramMap);
    }

    public Observable<BaseResponse<HomeGoodsListEntity>> getHomeGoodsList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getBigGoodsList(paramMap);
    }

    public Observable<BaseResponse<DataBoardEntity>> getDataBoard(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getDataKanban(paramMap);
    }

    /**
     * Four methods return CommonButtonEntity lists, each from its own remote: loadCommonButtons
     * from getButtonPage, this one from getHomeButtons, loadMenuButtons from getSetButtonPage and
     * loadTopButtons from getStatisticsButtons.
     */
    public Observable<BaseResponse<List<CommonButtonEntity>>> loadShortcutButtons(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getHomeButtons(paramMap);
    }

    public Observable<BaseResponse<ProductNumberEntity>> getProductNumber(Map<String, Object> paramMap) {
        // Reads from getDataReportIndex; getSaleList returns a list of the SaleListBean type
        // nested in this same ProductNumberEntity, but through its own remote call.
        return RetrofitFactory.createService(HomeDataApi.class).getDataReportIndex(paramMap);
    }

    public Observable<BaseResponse<IndexUnteatedCountEntity>> getUnteatedCount(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getIndexUntreatedCount(paramMap);
    }

    public Observable<BaseResponse<List<ProductNumberEntity.SaleListBean>>> getSaleList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getSaleList(paramMap);
    }

    public Observable<BaseResponse<SaleProductListEntity>> getSaleProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getSaleProductList(paramMap);
    }

    public Observable<BaseResponse<List<CommonButtonEntity>>> loadMenuButtons(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getSetButtonPage(paramMap);
    }

    public Observable<BaseResponse<List<SettingBtnEntity>>> loadSettingButtons(Map<String, Object> paramMap) {
        // Calls getSetButtonPageData, not the getSetButtonPage used by loadMenuButtons, and yields
        // SettingBtnEntity items instead of CommonButtonEntity.
        return RetrofitFactory.createService(HomeDataApi.class).getSetButtonPageData(paramMap);
    }

    public Observable<BaseResponse<GoodsColorEntity>> getSheetClothColorList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getSheetClothColorList(paramMap);
    }

    public Observable<BaseResponse<HomeGoodsListEntity>> getSheetClothList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getSheetClothList(paramMap);
    }

    public Observable<BaseResponse<List<CommonButtonEntity>>> loadTopButtons(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(HomeDataApi.class).getStatisticsButtons(paramMap);
    }
}
