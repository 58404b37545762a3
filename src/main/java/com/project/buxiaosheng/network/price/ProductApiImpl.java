package com.project.buxiaosheng.network.price;

import c.a.l;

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
import com.project.buxiaosheng.network.FilterItem;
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
    public l<BaseResponse<List<FunProductListEntity>>> getProductPage(Map<String, Object> paramMap) {
        // Methods without @Override, such as this one, are not declared in ProductApi and are
        // reachable only through a ProductApiImpl reference. Every call obtains a ProductRemote
        // service from RetrofitFactory and passes the map through unchanged.
        return RetrofitFactory.createService(ProductRemote.class).getProductPage(paramMap);
    }

    /**
     * 颜色列表
     */
    public l<BaseResponse<List<MultipleColorEntity>>> getMultipleColorList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getMultipleColorList(paramMap);
    }

    /**
     * 库存列表
     */
    public l<BaseResponse<List<QueryProStockEntity>>> getProStockList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProStockList(paramMap);
    }

    /**
     * 根据颜色获取物料
     */
    public l<BaseResponse<List<FunProductListEntity>>> getFunProductByColor(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFunProductByColor(paramMap);
    }

    /**
     * submitProduct and saveProduct call different remote methods, so swapping them sends the data
     * to a different endpoint.
     */
    public l<BaseResponse> submitProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).submitProduct(paramMap);
    }

    @Override
    public l<BaseResponse<List<ProductListEntity>>> getProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductList(paramMap);
    }

    @Override
    public l<BaseResponse> saveProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveProduct(paramMap);
    }

    @Override
    public l<BaseResponse<List<FilterItem>>> getProductSelectList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductSelectList(paramMap);
    }

    @Override
    public l<BaseResponse<List<ProductColorListEntity>>> getProductColorList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductColorList(paramMap);
    }

    @Override
    public l<BaseResponse<List<FunProductListEntity>>> getFunProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFunProductList(paramMap);
    }

    @Override
    public l<BaseResponse<List<FilterItem>>> getProductItemList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductItemList(paramMap);
    }

    /**
     * This is the only method whose map parameter is named map; it is forwarded the same way as
     * the others.
     */
    public l<BaseResponse<List<FunColorListEntity>>> getFunColorList(Map<String, Object> map) {
        return RetrofitFactory.createService(ProductRemote.class).getFunColorList(map);
    }

    @Override
    public l<BaseResponse> deleteProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).deleteProduct(paramMap);
    }

    @Override
    public l<BaseResponse> enableProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).enableProduct(paramMap);
    }

    @Override
    public l<BaseResponse<ProductDetailEntity>> getProductDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductDetail(paramMap);
    }

    @Override
    public l<BaseResponse> disableProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).disableProduct(paramMap);
    }

    /**
     * setProductStatus, setProductEnabled, enableProduct and disableProduct each call their own
     * remote method; none of them goes through another.
     */
    public l<BaseResponse> setProductStatus(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).setProductStatus(paramMap);
    }

    public l<BaseResponse> setProductEnabled(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).setProductEnabled(paramMap);
    }

    /**
     * Customer- and factory-scoped products each have list, info and remove calls; only the
     * customer group has a save call here.
     */
    public l<BaseResponse<List<ProductCustomerListEntity>>> getCustomerProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getCustomerProductList(paramMap);
    }

    public l<BaseResponse<CustomerProductInfoEntity>> getCustomerProductInfo(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getCustomerProductInfo(paramMap);
    }

    public l<BaseResponse> removeCustomerProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).removeCustomerProduct(paramMap);
    }

    public l<BaseResponse> saveCustomerProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).saveCustomerProduct(paramMap);
    }

    /**
     * resetProductState is a separate remote call and does not go through setProductStatus or
     * enableProduct.
     */
    public l<BaseResponse> resetProductState(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).resetProductState(paramMap);
    }

    public l<BaseResponse<List<ProductFactoryListEntity>>> getFactoryProductList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFactoryProductList(paramMap);
    }

    public l<BaseResponse<FactoryProductInfoEntity>> getFactoryProductInfo(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getFactoryProductInfo(paramMap);
    }

    public l<BaseResponse> removeFactoryProduct(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).removeFactoryProduct(paramMap);
    }

    /**
     * getBillHistoryPrice and getBillHistoryPriceList return the same element type but call
     * different remote methods.
     */
    public l<BaseResponse<List<BillHistoryPriceEntity>>> getBillHistoryPrice(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getBillHistoryPrice(paramMap);
    }

    public l<BaseResponse<List<BillHistoryPriceEntity>>> getBillHistoryPriceList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getBillHistoryPriceList(paramMap);
    }

    /**
     * Option, summary, select and item lists all return FilterItem lists, so their results share
     * one shape.
     */
    public l<BaseResponse<List<FilterItem>>> getProductOptionList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductOptionList(paramMap);
    }

    /**
     * Export returns an untyped BaseResponse; this class handles no file or stream.
     */
    public l<BaseResponse> exportProducts(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).exportProducts(paramMap);
    }

    public l<BaseResponse<List<FilterItem>>> getProductSummaryList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductRemote.class).getProductSummaryList(paramMap);
    }
}
