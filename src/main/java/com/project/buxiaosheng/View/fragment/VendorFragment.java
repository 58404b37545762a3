/*
 * Shows a vendor list filtered by type and by the current search text, without paging. It reloads
 * when the fragment loads, when the edit screen returns result 2, and when SearchDebouncer
 * delivers a query posted from the search box's text watcher. type comes from the arguments in
 * onAttach, and initViews creates the service, the adapter and the listeners. Every successful
 * response that has data replaces the whole list.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.VendorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddVendorActivity;
import com.project.buxiaosheng.View.adapter.VendorAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.vendor.VendorRepository;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.util.SearchDebouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorFragment extends BaseFragment {
    /**
     * Stays 0 until onAttach reads the "type" argument; sent with every request.
     */
    private int type = 0;
    /**
     * The adapter is built over this instance, so updates clear and refill it in place.
     */
    private List<VendorListEntity> vendors = new ArrayList<>();
    private VendorAdapter adapter;
    private VendorRepository service;
    /**
     * Created with the main looper; initViews connects it by posting text changes to it and
     * setting the listener that reloads.
     */
    private SearchDebouncer searchHandler = new SearchDebouncer(Looper.getMainLooper());

    @BindView(R.id.rvVendor)
    RecyclerView rvVendor;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.vendor_fragment;
    }

    /**
     * Reads etSearch each time it runs, so it always sends the text shown now, with "search" sent
     * even when empty. It needs initViews to have run first, because service and adapter are
     * created there.
     */
    public void loadVendors() {
        if (activity == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("search", etSearch.getText().toString());
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance()
                .buildParams(activity, params);
        service.fetchVendorList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VendorListEntity>>>(activity) {
                    // Nothing is done on subscription and the Disposable is not kept, so
                    // BaseObserver's own onSubscribe does not run here.
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponse<List<VendorListEntity>> resp) {
                        dismissLoading();
                        super.onNext(resp);
                        if (resp != null) {
                            if (resp.getCode() == 200) {
                                // Null data leaves the current rows and the adapter untouched,
                                // unlike a code other than 200, which only shows a message.
                                if (resp.getData() != null) {
                                    if (vendors.size() > 0) {
                                        vendors.clear();
                                    }
                                    // Clearing first and then adding makes each response replace
                                    // the list; for example, 8 shown rows and a response of 3
                                    // leave 3.
                                    vendors.addAll(resp.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast(resp.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the item click's startIntentForResult; only result code 2 from
        // the edit screen reloads.
        if (requestCode == 2 &&
                resultCode == 2) {
            loadVendors();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Reading the argument here sets type before initViews and loadData can send a request.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initViews() {
        service = new VendorRepositoryImpl();

        rvVendor.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VendorAdapter(R.layout.vendor_item, vendors);
        adapter.bindToRecyclerView(rvVendor);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(activity, AddVendorActivity.class);
            intent.putExtra("id", vendors.get(position).getId());
            startIntentForResult(intent, 2);
        });
        adapter.setEmptyView(R.layout.bxs_empty_view);
        etSearch.addTextChangedListener(new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Calling super first keeps DecimalInputWatcher's own handling before the text is
                // handed to the debouncer.
                super.afterTextChanged(s);
                searchHandler.postQuery(s.toString());
            }
        });
        // The listener ignores the text it receives and reads etSearch again inside
        // loadVendors.
        searchHandler.setListener(text -> {
            loadVendors();
        });
    }

    @Override
    protected void loadData() {
        loadVendors();
    }

    /**
     * Stores type in the arguments bundle that onAttach reads.
     */
    public static VendorFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        VendorFragment instance = new VendorFragment();
        instance.setArguments(args);
        return instance;
    }
}
