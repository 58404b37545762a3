/*
 * Lets the user search the company's customers and pick one in a full-height popup. The
 * constructor runs initPopup, which binds the adapter to customerList, reloads on every text
 * change and starts an unfiltered load. Each load builds a signed request, runs it on the io
 * scheduler and handles the reply on the main thread. Replies for text that is no longer in the
 * box are dropped there. A tap reports the customer at that position and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectCustomerAdapter;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerSelectPopup extends BasePopup {

    /**
     * This list is the adapter's data. onNext refills it and the click handler reads it by
     * position.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    private SelectCustomerAdapter           customerAdapter;
    private RecyclerView                                  customerRecycler;
    private EditText                                      searchEdit;
    private OnCustomerSelectListener                      selectListener;
    private int                                           pageIndex = 1;

    public CustomerSelectPopup(Context context) {
        super(context);
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.base_popup_animation);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        customerRecycler = findView(R.id.color_recycler);
        searchEdit = findView(R.id.search_edit);
        searchEdit.setHint("输入检索客户");
        customerRecycler.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_customer_select_layout;
    }

    protected void initPopup() {
        customerAdapter = new SelectCustomerAdapter(R.layout.item_select_customer_layout, customerList);
        customerAdapter.bindToRecyclerView(customerRecycler);
        // With no listener set, a tap does nothing and the popup does not dismiss.
        customerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectListener != null) {
                selectListener.onCustomerSelected(customerList.get(position));
                dismiss();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change starts again from the first page, so the reply replaces the
                // list instead of adding to it.
                pageIndex = 1;
                loadCustomers(s.toString());
            }
        });
        // The initial load uses an empty search, so no searchName is sent and all customers are
        // requested.
        loadCustomers("");
    }

    public void setOnCustomerSelectListener(OnCustomerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void loadCustomers(String searchStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        // An empty string leaves searchName out of the request instead of sending it blank.
        if (!TextUtils.isEmpty(searchStr)) {
            params.put("searchName", searchStr);
        }
        // The shop filter is added only when the role type isn't 1 and a shop id is set. For
        // example, role 2 with shop 5 sends companyShopId 5, while role 1 or shop 0 sends none.
        if (UserManager.getInstance().getRoleType(context) != 1 && UserManager.getInstance().getCompanyShopId(context) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(context));
        }
        Map<String, Object> requestBodyMap = SignedParamsBuilder.getInstance().buildParams(context, params);

        new CustomerApi().getCustomerList(requestBodyMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<CustomerFunListEntity>> listBaseResponse) {
                super.onNext(listBaseResponse);
                // Replies can arrive out of order while typing. If requests for "a" and then "ab"
                // are in flight and the "a" reply lands while the box shows "ab", that reply is
                // ignored here.
                if (!searchStr.equals(searchEdit.getText().toString())) {
                    return;
                }
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        // On page 1 the old rows are cleared before adding, so a new search shows
                        // only its own results.
                        if (pageIndex == 1) {
                            if (customerList.size() > 0) {
                                customerList.clear();
                            }
                        }
                        customerList.addAll(listBaseResponse.getData());
                        customerAdapter.notifyDataSetChanged();
                        // An empty page tells the adapter there is nothing more to load; a page
                        // with rows ends the current load-more.
                        if (listBaseResponse.getData().size() > 0) {
                            customerAdapter.loadMoreComplete();
                        } else {
                            customerAdapter.loadMoreEnd();
                        }
                    } else {
                        showToast(listBaseResponse.getMessage());
                    }
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    public interface OnCustomerSelectListener {
        void onCustomerSelected(CustomerFunListEntity customer);
    }


}
