/*
 * Shows a paged, searchable list of subjects filtered by a type, fetched from the subject service.
 * Loads are started by loadData, the search button, the first visible-and-resumed visibility hint,
 * and a return from the edit screen. newInstance puts type and select into the arguments, and
 * initViews reads them. initViews must run before any load, because it creates the service and the
 * adapter that loadSubjects uses. In select mode a tap hands the entity back to the host activity;
 * otherwise it opens the edit screen for that id.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddSubjectActivity;
import com.project.buxiaosheng.View.adapter.SubjectAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.subject.SubjectApi;
import com.project.buxiaosheng.network.subject.SubjectRepository;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFragment extends BaseFragment {
    /**
     * Shared with the adapter, which is built over this same instance, so responses are cleared
     * and added in place rather than assigned a new list.
     */
    private List<SubjectListEntity> subjects = new ArrayList<>();
    /**
     * Sent as "pageNo" on every request; when it is 1, a successful response replaces the list
     * instead of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Read from the "type" argument in initViews and sent with every request.
     */
    private int type;
    private SubjectApi service;
    private SubjectAdapter adapter;
    /**
     * Set to true as soon as a request is sent, whether or not it succeeds, so setUserVisibleHint
     * starts at most one load by itself.
     */
    private boolean dataLoaded = false;
    /**
     * Read from the "select" argument; decides whether an item tap returns the entity or opens the
     * edit screen.
     */
    private boolean selectMode = false;

    @BindView(R.id.rvSubject)
    RecyclerView rvSubject;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extra_fee;
    }

    @Override
    protected void loadData() {
        String s = getSearchText();

        loadSubjects(s);
    }

    /**
     * Returns "" while etSearch is not bound, so loadData and onActivityResult can run before
     * views exist; loadSubjects then leaves out searchName.
     */
    public String getSearchText() {
        if (etSearch == null) {
            return "";
        }
        return etSearch.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startIntentForResult call in the item click handler; only
        // result code 2 from that screen triggers a reload with the current page and search text.
        if (requestCode == 2 && resultCode == 2) {
            String s = getSearchText();
            loadSubjects(s);
        }
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        // Resetting to page 1 makes the response replace the shown list rather than append to it.
        pageNo = 1;
        loadSubjects(etSearch.getText().toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 可见且尚未加载过数据时才加载
        if (isResumed()) {
            // When the hint arrives before the fragment is resumed nothing loads, so initViews
            // calls this method again once the views exist.
            if (isVisibleToUser && !dataLoaded) {
                loadSubjects(etSearch.getText().toString());
            }
        }
    }

    @Override
    protected void initViews() {
        // Expects the arguments bundle written by newInstance.
        selectMode = getArguments().getBoolean("select");
        type = getArguments().getInt("type");

        service = new SubjectRepository();

        rvSubject.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SubjectAdapter(R.layout.bxs_subject_item, subjects);
        adapter.bindToRecyclerView(rvSubject);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectMode) {
                Intent intent = new Intent();
                intent.putExtra("entity", subjects.get(position));
                // Result code 1 with the chosen SubjectListEntity under "entity" is what the host
                // activity receives before it closes.
                activity.setResult(1, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, AddSubjectActivity.class);
                intent.putExtra("id", subjects.get(position).getId());
                // Request code 2 is the value onActivityResult checks before reloading.
                startIntentForResult(intent, 2);
            }
        });
        adapter.setEmptyView(R.layout.bxs_empty_view);

        // Repeats a visibility hint that may have been skipped because the views or the resumed
        // state were not ready yet.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    /**
     * Builds the request from pageNo, pageSize, the current user's companyId, an optional
     * searchName and type, signs it, and fills the list on success. For example, an empty search
     * on page 1 with type 3 sends pageNo=1, pageSize=15, companyId and type=3, with no searchName.
     * Without an attached activity it returns before doing anything.
     */
    public void loadSubjects(String s) {
        if (activity == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        if (!TextUtils.isEmpty(s)) {
            params.put("searchName", s);
        }
        params.put("type", type);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        // Marked before the response arrives, so a failed request still counts as loaded.
        dataLoaded = true;
        // The fetch runs on the IO scheduler and the result is handled on the main thread, where
        // the adapter may be touched.
        service.fetchSubjectList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SubjectListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<SubjectListEntity>> resp) {
                        dismissLoading();
                        super.onNext(resp);
                        if (resp != null) {
                            if (resp.getCode() == 200) {
                                // Page 1 replaces the contents and any other page appends. For
                                // example, 15 shown rows and a page-1 response of 10 leave 10
                                // rows.
                                if (pageNo == 1 && subjects.size() > 0)
                                    subjects.clear();
                                // With null data the list stays as it was after the clear step,
                                // and the refresh then shows the adapter's empty view.
                                if (resp.getData() != null)
                                    subjects.addAll(resp.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A code other than 200 shows the server message and leaves the
                                // list unchanged.
                                showToast(resp.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    public static SubjectFragment newInstance(int type, boolean select) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("select", select);
        SubjectFragment instance = new SubjectFragment();
        instance.setArguments(args);
        return instance;
    }
}
