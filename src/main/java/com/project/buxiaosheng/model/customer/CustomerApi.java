/*
 * Forwards customer, label and contact requests to CustomerApiService. Each method gets a fresh
 * service from RetrofitFactory.createService and returns the Observable untouched, so threading,
 * subscription and error handling stay with the caller. The class also implements ClientApi and
 * can be passed wherever that type is expected. Several methods reach the same server path but
 * read the reply as different types, as noted below.
 */
package com.project.buxiaosheng.model.customer;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户接口实现类
 */
public class CustomerApi implements com.project.buxiaosheng.net.customer.ClientApi {
    /**
     * addCustomer is the only write here with a typed payload, an AddClientEntity. addLabel and
     * deleteLabel return raw BaseResponse.
     */
    public Observable<BaseResponse<AddClientEntity>> addCustomer(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).addCustomer(params);
    }

    public Observable<BaseResponse> addLabel(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).addLabel(params);
    }

    public Observable<BaseResponse> deleteLabel(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).deleteLabel(params);
    }

    /**
     * fetchCustomerList and getCustomerList both post to customer/customer_list.do and both parse
     * into List<CustomerFunListEntity>.
     */
    public Observable<BaseResponse<List<CustomerFunListEntity>>> fetchCustomerList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).fetchCustomerList(params);
    }

    /**
     * fetchCustomers, getCustomers and queryCustomers all post to customer/customers.do. This
     * method and queryCustomers read the reply as CustomerFunListEntity items.
     */
    public Observable<BaseResponse<List<CustomerFunListEntity>>> fetchCustomers(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).fetchCustomers(params);
    }

    public Observable<BaseResponse<List<ContactEntity>>> getContactList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getContactList(params);
    }

    /**
     * The payload is a boxed Integer, so check it before unboxing into an int.
     */
    public Observable<BaseResponse<Integer>> getCustomerCount(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getCustomerCount(params);
    }

    /**
     * getCustomerFunList uses customer_fun_list.do, a different path from customer_list.do, though
     * it yields the same item type.
     */
    public Observable<BaseResponse<List<CustomerFunListEntity>>> getCustomerFunList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getCustomerFunList(params);
    }

    public Observable<BaseResponse<List<CustomerFunListEntity>>> getCustomerList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getCustomerList(params);
    }

    /**
     * Same customers.do path as fetchCustomers, but the reply is parsed as CustomerListEntity
     * rather than CustomerFunListEntity.
     */
    public Observable<BaseResponse<List<CustomerListEntity>>> getCustomers(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getCustomers(params);
    }

    /**
     * getLabelList (label_list.do) and getLabels (labels.do) are separate paths that both yield
     * FilterItem lists.
     */
    public Observable<BaseResponse<List<FilterItem>>> getLabelList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getLabelList(params);
    }

    public Observable<BaseResponse<List<FilterItem>>> getLabels(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getLabels(params);
    }

    /**
     * The only call that yields MiniCustomerListEntity items, from its own mini_customer_list.do
     * path.
     */
    public Observable<BaseResponse<List<MiniCustomerListEntity>>> getMiniCustomerList(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).getMiniCustomerList(params);
    }

    public Observable<BaseResponse<List<CustomerFunListEntity>>> queryCustomers(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).queryCustomers(params);
    }

    /**
     * searchCustomers posts to search_customers.do, separate from the customers.do path that
     * queryCustomers uses.
     */
    public Observable<BaseResponse<List<CustomerFunListEntity>>> searchCustomers(Map<String, Object> params) {
        return RetrofitFactory.createService(CustomerApiService.class).searchCustomers(params);
    }
}
