/*
 * Searchable vendor list that loads on open and again after every change to the search text, and
 * returns the tapped vendor to a VendorSelectListener before closing. Every load refills the
 * factories list that the adapter is built on. A reply is shown only if its search text still
 * matches the field, so late replies to old text are dropped.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectFactoryAdapter;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>功能：厂商选择
 */

public class VendorSelectPopup extends BasePopup {
    private RecyclerView recyclerView;
    private EditText searchInput;
    /**
     * Shared with factoryAdapter, so clearing it and adding to it here is what changes the rows
     * shown.
     */
    private List<FunVendorListEntity> factories = new ArrayList<>();
    private SelectFactoryAdapter factoryAdapter;
    private VendorSelectListener listener;

    public VendorSelectPopup(Context context) {
        super(context);
        // initPopup uses recyclerView and searchInput, so those must already be set when it runs.
        initPopup();
    }

    protected void initPopup() {
        factoryAdapter = new SelectFactoryAdapter(R.layout.list_text, factories);
        factoryAdapter.bindToRecyclerView(recyclerView);
        // The position indexes factories directly, and a tap with no listener set neither reports
        // nor closes.
        factoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null){
                listener.onVendorSelected(factories.get(position));
                dismiss();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including deletion down to an empty field, starts a new request.
                loadFactories(s.toString());
            }
        });
        loadFactories("");
    }

    public void setOnVendorSelectListener(VendorSelectListener listener){
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.popShowStyle);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = findView(R.id.recycler_view);
        searchInput = findView(R.id.edit_search);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 加载厂商列表
     */
    private void loadFactories(String searchName){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        // searchName is always sent, even when empty, in which case it is the empty string.
        params.put("searchName", searchName);
        Map<String, Object> requestParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new VendorRepositoryImpl().fetchFunVendorList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> response) {
                        super.onNext(response);
                        // A reply for text that has since changed is dropped.
                        if (!searchName.equals(searchInput.getText().toString())) {
                            return;
                        }
                        // A null response gives a toast only, and the list keeps its last rows.
                        if (response == null){
                            showToast("获取厂商列表失败");
                        } else{
                            if (response.getCode() == 200){
                                // On code 200 the old rows are dropped before the new ones are
                                // added, so results replace rather than accumulate.
                                if (factories.size() > 0){
                                    factories.clear();
                                }
                                factories.addAll(response.getData());
                                factoryAdapter.notifyDataSetChanged();
                            } else{
                                // Any other code shows the server's message and leaves the list
                                // unchanged.
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_vendor_select_layout;
    }

    /**
     * 厂商选择监听
     */
    public interface VendorSelectListener{
        /**
         * Called with the vendor entry tapped in the current list.
         */
        void onVendorSelected(FunVendorListEntity entity);
    }
}
