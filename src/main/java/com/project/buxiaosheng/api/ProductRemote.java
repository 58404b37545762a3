/*
 * Retrofit description of the product endpoints, covering products, colors, groups, units,
 * customer products and factory products. Every method posts a form-encoded map and returns an
 * Observable of BaseResponse; write calls return the raw wrapper, and reads declare their data
 * type. Several option lists share the FilterItem element type, so one picker model can hold any
 * of them. Nothing is sent until the Observable is subscribed.
 */
package com.project.buxiaosheng.api;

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
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 产品接口，表单提交，路径为 product/*.do
 */
public interface ProductRemote {
    /**
     * Paged product list whose elements are FunProductListEntity, the same type returned by
     * getFunProductList and getFunProductByColor.
     */
    @FormUrlEncoded
    @POST("product/product_page.do")
    Observable<BaseResponse<List<FunProductListEntity>>> getProductPage(@FieldMap Map<String, Object> params);

    /**
     * Returns MultipleColorEntity elements, a type separate from the per-product color list below.
     */
    @FormUrlEncoded
    @POST("product/multiple_color_list.do")
    Observable<BaseResponse<List<MultipleColorEntity>>> getMultipleColorList(@FieldMap Map<String, Object> params);

    /**
     * Stock rows come back as QueryProStockEntity elements.
     */
    @FormUrlEncoded
    @POST("product/pro_stock_list.do")
    Observable<BaseResponse<List<QueryProStockEntity>>> getProStockList(@FieldMap Map<String, Object> params);

    /**
     * Returns FunProductListEntity elements, the same type as getProductPage, so the same row
     * model can render both.
     */
    @FormUrlEncoded
    @POST("product/fun_product_by_color.do")
    Observable<BaseResponse<List<FunProductListEntity>>> getFunProductByColor(@FieldMap Map<String, Object> params);

    /**
     * submit_product, save_product and add_product are three distinct paths; calling the wrong one
     * posts to a different server action even with the same map.
     */
    @FormUrlEncoded
    @POST("product/submit_product.do")
    Observable<BaseResponse> submitProduct(@FieldMap Map<String, Object> params);

    /**
     * Plain product list with ProductListEntity elements, unlike the FunProductListEntity lists
     * above.
     */
    @FormUrlEncoded
    @POST("product/product_list.do")
    Observable<BaseResponse<List<ProductListEntity>>> getProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/save_product.do")
    Observable<BaseResponse> saveProduct(@FieldMap Map<String, Object> params);

    /**
     * One of several endpoints here returning FilterItem lists; their content differs only by
     * path.
     */
    @FormUrlEncoded
    @POST("product/product_select_list.do")
    Observable<BaseResponse<List<FilterItem>>> getProductSelectList(@FieldMap Map<String, Object> params);

    /**
     * Colors of a product come back as ProductColorListEntity elements.
     */
    @FormUrlEncoded
    @POST("product/product_color_list.do")
    Observable<BaseResponse<List<ProductColorListEntity>>> getProductColorList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/fun_product_list.do")
    Observable<BaseResponse<List<FunProductListEntity>>> getFunProductList(@FieldMap Map<String, Object> params);

    /**
     * FilterItem elements, like the other select and option lists.
     */
    @FormUrlEncoded
    @POST("product/product_item_list.do")
    Observable<BaseResponse<List<FilterItem>>> getProductItemList(@FieldMap Map<String, Object> params);

    /**
     * Returns FunColorListEntity elements, a separate type from ProductColorListEntity.
     */
    @FormUrlEncoded
    @POST("product/fun_color_list.do")
    Observable<BaseResponse<List<FunColorListEntity>>> getFunColorList(@FieldMap Map<String, Object> params);

    /**
     * Groups are created here and edited through updateGroup at update_group.do.
     */
    @FormUrlEncoded
    @POST("product/save_group.do")
    Observable<BaseResponse> saveGroup(@FieldMap Map<String, Object> params);

    /**
     * The method is called removeProductColor but posts to update_group_status.do, so the map
     * decides which status the server sets.
     */
    @FormUrlEncoded
    @POST("product/update_group_status.do")
    Observable<BaseResponse> removeProductColor(@FieldMap Map<String, Object> params);

    /**
     * add_product path; see the note on submitProduct for the other create paths.
     */
    @FormUrlEncoded
    @POST("product/add_product.do")
    Observable<BaseResponse> addProduct(@FieldMap Map<String, Object> params);

    /**
     * Single ProductDetailEntity for one product.
     */
    @FormUrlEncoded
    @POST("product/product_detail.do")
    Observable<BaseResponse<ProductDetailEntity>> getProductDetail(@FieldMap Map<String, Object> params);

    /**
     * Units are written here and read through getUnitList and getMoreUnitList.
     */
    @FormUrlEncoded
    @POST("product/save_unit.do")
    Observable<BaseResponse> saveUnit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/save_factory_product.do")
    Observable<BaseResponse> saveFactoryProduct(@FieldMap Map<String, Object> params);

    /**
     * Enabling goes through set_product_enabled, while resetProductState below uses its own path.
     */
    @FormUrlEncoded
    @POST("product/set_product_enabled.do")
    Observable<BaseResponse> setProductEnabled(@FieldMap Map<String, Object> params);

    /**
     * Customer-product endpoints: list, info, update and save follow here with their own entity
     * types.
     */
    @FormUrlEncoded
    @POST("product/customer_product_list.do")
    Observable<BaseResponse<List<ProductCustomerListEntity>>> getCustomerProductList(@FieldMap Map<String, Object> params);

    /**
     * Single CustomerProductInfoEntity for one customer product.
     */
    @FormUrlEncoded
    @POST("product/customer_product_info.do")
    Observable<BaseResponse<CustomerProductInfoEntity>> getCustomerProductInfo(@FieldMap Map<String, Object> params);

    /**
     * Customer products have separate update and save paths, like members and drafts.
     */
    @FormUrlEncoded
    @POST("product/update_customer_product.do")
    Observable<BaseResponse> updateCustomerProduct(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/save_customer_product.do")
    Observable<BaseResponse> saveCustomerProduct(@FieldMap Map<String, Object> params);

    /**
     * Status-only call to reset_product_state.do.
     */
    @FormUrlEncoded
    @POST("product/reset_product_state.do")
    Observable<BaseResponse> resetProductState(@FieldMap Map<String, Object> params);

    /**
     * Factory-product endpoints mirror the customer-product set: list, info, update, plus
     * saveFactoryProduct above.
     */
    @FormUrlEncoded
    @POST("product/factory_product_list.do")
    Observable<BaseResponse<List<ProductFactoryListEntity>>> getFactoryProductList(@FieldMap Map<String, Object> params);

    /**
     * Single FactoryProductInfoEntity.
     */
    @FormUrlEncoded
    @POST("product/factory_product_info.do")
    Observable<BaseResponse<FactoryProductInfoEntity>> getFactoryProductInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/update_factory_product.do")
    Observable<BaseResponse> updateFactoryProduct(@FieldMap Map<String, Object> params);

    /**
     * This call and the _list variant below both return BillHistoryPriceEntity elements; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("product/bill_history_price.do")
    Observable<BaseResponse<List<BillHistoryPriceEntity>>> getBillHistoryPrice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/bill_history_price_list.do")
    Observable<BaseResponse<List<BillHistoryPriceEntity>>> getBillHistoryPriceList(@FieldMap Map<String, Object> params);

    /**
     * Option list as FilterItem elements.
     */
    @FormUrlEncoded
    @POST("product/product_option_list.do")
    Observable<BaseResponse<List<FilterItem>>> getProductOptionList(@FieldMap Map<String, Object> params);

    /**
     * Edits a group created by saveGroup.
     */
    @FormUrlEncoded
    @POST("product/update_group.do")
    Observable<BaseResponse> updateGroup(@FieldMap Map<String, Object> params);

    /**
     * Summary list as FilterItem elements.
     */
    @FormUrlEncoded
    @POST("product/product_summary_list.do")
    Observable<BaseResponse<List<FilterItem>>> getProductSummaryList(@FieldMap Map<String, Object> params);

    /**
     * Units come back as FilterItem elements; getMoreUnitList uses a separate path with the same
     * shape.
     */
    @FormUrlEncoded
    @POST("product/unit_list.do")
    Observable<BaseResponse<List<FilterItem>>> getUnitList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("product/more_unit_list.do")
    Observable<BaseResponse<List<FilterItem>>> getMoreUnitList(@FieldMap Map<String, Object> params);

    /**
     * Groups come back as FilterItem elements rather than a dedicated group entity.
     */
    @FormUrlEncoded
    @POST("product/group_list.do")
    Observable<BaseResponse<List<FilterItem>>> getGroupList(@FieldMap Map<String, Object> params);
}
