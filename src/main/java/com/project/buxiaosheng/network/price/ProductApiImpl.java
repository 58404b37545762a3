/*
 * Forwards product, color, stock, unit and group requests to the ProductRemote service obtained
 * from RetrofitFactory. Each method hands the caller's parameter map to the ProductRemote method
 * of the same name and returns its Observable without subscribing, mapping or catching errors. Ten
 * overrides fulfil ProductApi; the rest, among them the customer- and factory-scoped product
 * calls, history prices, units and groups, are reachable only through a ProductApiImpl reference.
 * No fields are held, so no call here depends on an earlier one.
 */
package com.project.buxiaosheng.network.price;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.CustomerProductInfoEntity;
import com.project.buxiaosheng.Entity.FactoryProductInfoEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.ProductCustomerListEntity;
import com.project.buxiaosheng.Entity.ProductDetailEntity;
import com.project.buxiaosheng.Entity.ProductFactoryListEntity;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.api.ProductRemote;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

/**
 * desc 报价相关的接口实现
 */
public class ProductApiImpl implements ProductApi {

    /**
     * 物料报价列表
     */
    public Observable<BaseResponse<List<FunProductListEntity>>> getProductPage(Map<String, Object> paramMap) {
        // Yields FunProductListEntity items, the same type as getFunProductList and
        // getFunProductByColor, though each of the three reads its own remote method.
        return RetrofitFactory.createService(ProductRemote.class).getProductPage(paramMap);
    }

    /**
     * 颜色列表
     */
    public Observable<BaseResponse<List<MultipleColorEntity>>> getMultipleColorList(Map<String, Object> paramMap) {
        // Colors come back as MultipleColorEntity, a different type from the
        // ProductColorListEntity of getProductColorList and the FunColorListEntity of
        // getFunColorList.
        return RetrofitFactory.createService(ProductRemote.class).getMultipleColorList(paramMap);
    }

    /**
     * 库存列表
     */
    public Observable<BaseResponse<List<QueryProStockEntity>>> getProStockList(Map<String, Object> paramMap) {
        // Stock rows are QueryProStockEntity; this class applies no filter of its own, so whatever
        // the map asks for is left to the remote call.
        return RetrofitFactory.createService(ProductRemote.class).getProStockList(paramMap);
    }

    /**
     * 根据颜色获取物料
     */
    public Observable<BaseResponse<List<FunProductListEntity>>> getFunProductByColor(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFunProductByColor(paramMap);
    }

    /**
     * Separate from saveProduct and addProduct, yet like them it returns an untyped BaseResponse.
     */
    public Observable<BaseResponse> submitProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).submitProduct(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<ProductListEntity>>> getProductList(Map<String, Object> paramMap) {
        // No method in this class calls another, so the order of these overrides and of the extra
        // methods between them carries no meaning.
        return RetrofitFactory.createService(ProductRemote.class).getProductList(paramMap);
    }

    @Override
    public Observable<BaseResponse> saveProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveProduct(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<FilterItem>>> getProductSelectList(Map<String, Object> paramMap) {
        // Seven methods share the FilterItem list type: this one, getProductItemList,
        // getProductOptionList, getProductSummaryList, getUnitList, getMoreUnitList and
        // getGroupList; only the remote method differs.
        return RetrofitFactory.createService(ProductRemote.class).getProductSelectList(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<ProductColorListEntity>>> getProductColorList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductColorList(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<FunProductListEntity>>> getFunProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFunProductList(paramMap);
    }

    @Override
    public Observable<BaseResponse<List<FilterItem>>> getProductItemList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductItemList(paramMap);
    }

    /**
     * Not declared in ProductApi, although it sits among the overrides.
     */
    public Observable<BaseResponse<List<FunColorListEntity>>> getFunColorList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFunColorList(paramMap);
    }

    @Override
    public Observable<BaseResponse> saveGroup(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveGroup(paramMap);
    }

    /**
     * 删除产品分组（status -1）
     */
    public Observable<BaseResponse> removeProductColor(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).removeProductColor(paramMap);
    }

    @Override
    public Observable<BaseResponse> addProduct(Map<String, Object> paramMap) {
        // addProduct and saveProduct are declared separately in ProductApi and reach separate
        // remote methods.
        return RetrofitFactory.createService(ProductRemote.class).addProduct(paramMap);
    }

    @Override
    public Observable<BaseResponse<ProductDetailEntity>> getProductDetail(Map<String, Object> paramMap) {
        // The detail arrives as a single ProductDetailEntity rather than a list.
        return RetrofitFactory.createService(ProductRemote.class).getProductDetail(paramMap);
    }

    @Override
    public Observable<BaseResponse> saveUnit(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveUnit(paramMap);
    }

    /**
     * saveFactoryProduct, setProductEnabled, addProduct and saveUnit each call their own
     * remote method; none of them goes through another.
     */
    public Observable<BaseResponse> saveFactoryProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveFactoryProduct(paramMap);
    }

    public Observable<BaseResponse> setProductEnabled(Map<String, Object> paramMap) {
        // Returns an untyped BaseResponse; the map is passed on without any key being added here.
        return RetrofitFactory.createService(ProductRemote.class).setProductEnabled(paramMap);
    }

    /**
     * Customer- and factory-scoped products each have list, info, save and update calls.
     */
    public Observable<BaseResponse<List<ProductCustomerListEntity>>> getCustomerProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getCustomerProductList(paramMap);
    }

    public Observable<BaseResponse<CustomerProductInfoEntity>> getCustomerProductInfo(Map<String, Object> paramMap) {
        // Info calls return one entity each, CustomerProductInfoEntity here and
        // FactoryProductInfoEntity on the factory side, while the list calls return lists.
        return RetrofitFactory.createService(ProductRemote.class).getCustomerProductInfo(paramMap);
    }

    public Observable<BaseResponse> updateCustomerProduct(Map<String, Object> paramMap) {
        // Update and save reach separate remote methods; the caller picks which to send, since
        // this class never looks into the map.
        return RetrofitFactory.createService(ProductRemote.class).updateCustomerProduct(paramMap);
    }

    public Observable<BaseResponse> saveCustomerProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveCustomerProduct(paramMap);
    }

    /**
     * resetProductState is a separate remote call and does not go through setProductEnabled or
     * addProduct.
     */
    public Observable<BaseResponse> resetProductState(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).resetProductState(paramMap);
    }

    public Observable<BaseResponse<List<ProductFactoryListEntity>>> getFactoryProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFactoryProductList(paramMap);
    }

    public Observable<BaseResponse<FactoryProductInfoEntity>> getFactoryProductInfo(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFactoryProductInfo(paramMap);
    }

    public Observable<BaseResponse> updateFactoryProduct(Map<String, Object> paramMap) {
        // For factory products the save step is saveFactoryProduct, declared further up, not a
        // method beside this update.
        return RetrofitFactory.createService(ProductRemote.class).updateFactoryProduct(paramMap);
    }

    public Observable<BaseResponse<List<BillHistoryPriceEntity>>> getBillHistoryPrice(Map<String, Object> paramMap) {
        // getBillHistoryPrice and getBillHistoryPriceList both return BillHistoryPriceEntity
        // lists, so switching between them changes only the remote method, not how the caller
        // reads the result.
        return RetrofitFactory.createService(ProductRemote.class).getBillHistoryPrice(paramMap);
    }

    public Observable<BaseResponse<List<BillHistoryPriceEntity>>> getBillHistoryPriceList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getBillHistoryPriceList(paramMap);
    }

    public Observable<BaseResponse<List<FilterItem>>> getProductOptionList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductOptionList(paramMap);
    }

    /**
     * Renaming a group returns an untyped BaseResponse.
     */
    public Observable<BaseResponse> updateGroup(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).updateGroup(paramMap);
    }

    public Observable<BaseResponse<List<FilterItem>>> getProductSummaryList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductSummaryList(paramMap);
    }

    /**
     * 库存单位列表（isMore 时用 getMoreUnitList）和产品分组列表
     */
    public Observable<BaseResponse<List<FilterItem>>> getUnitList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getUnitList(paramMap);
    }

    public Observable<BaseResponse<List<FilterItem>>> getMoreUnitList(Map<String, Object> paramMap) {
        // Both unit calls return FilterItem lists and nothing here checks the map, so the caller
        // must pick getUnitList or getMoreUnitList itself.
        return RetrofitFactory.createService(ProductRemote.class).getMoreUnitList(paramMap);
    }

    public Observable<BaseResponse<List<FilterItem>>> getGroupList(Map<String, Object> paramMap) {
        // Groups are read here and written through saveGroup and updateGroup, three separate
        // remote methods.
        return RetrofitFactory.createService(ProductRemote.class).getGroupList(paramMap);
    }
}
