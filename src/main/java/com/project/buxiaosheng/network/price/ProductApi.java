package com.project.buxiaosheng.network.price;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.ProductDetailEntity;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;
import java.util.Map;

/**
 * desc 报价相关的接口
 */
public interface ProductApi {
    /**
     * 报价列表
     */
    Observable<BaseResponse<List<ProductListEntity>>> getProductList(Map<String, Object> paramMap);

    /**
     * 报价单新增报价
     */
    Observable<BaseResponse> saveProduct(Map<String, Object> paramMap);

    /**
     * 批量名称下拉选择
     */
    Observable<BaseResponse<List<FilterItem>>> getProductSelectList(Map<String, Object> paramMap);

    /**
     * 物料颜色列表
     */
    Observable<BaseResponse<List<ProductColorListEntity>>> getProductColorList(Map<String, Object> paramMap);

    /**
     * 物料名称列表
     */
    Observable<BaseResponse<List<FunProductListEntity>>> getFunProductList(Map<String, Object> paramMap);

    /**
     * 类目列表
     */
    Observable<BaseResponse<List<FilterItem>>> getProductItemList(Map<String, Object> paramMap);

    /**
     * 新增产品分组
     */
    Observable<BaseResponse> saveGroup(Map<String, Object> paramMap);

    /**
     * 新增产品
     */
    Observable<BaseResponse> addProduct(Map<String, Object> paramMap);

    /**
     * 报价单详情
     */
    Observable<BaseResponse<ProductDetailEntity>> getProductDetail(Map<String, Object> paramMap);

    /**
     * 新增单位
     */
    Observable<BaseResponse> saveUnit(Map<String, Object> paramMap);
}
