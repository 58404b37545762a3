/*
 * Lets the user pick a product group from a paged, searchable list, or switch to a manage mode to
 * add, rename and delete groups. Whichever GroupAdapter is bound shares the groups list.
 * manageMode decides both the item layout that adapter was built with and the branch convert
 * renders, so the two must change together. loadGroups fills the list from the server and marks
 * the group whose id came in with the launching intent; search text goes through the debouncer and
 * restarts at page 1. Picking a group returns its id and name as the activity result.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Widget.DeleteEditTextView;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.SearchDebouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGroupActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_manage)
    TextView tvGroupManage;
    @BindView(R.id.et_search_group)
    EditText etSearchGroup;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.ll_bottom)
    View llBottom;

    /**
     * Shared by every GroupAdapter instance, so switching modes keeps the items already loaded.
     */
    private List<FilterItem> groups = new ArrayList<>();
    private GroupAdapter groupAdapter;
    /**
     * Taken from the "groupId" extra; it stays -1 when the extra is absent, and then no group is
     * marked.
     */
    private int selectedGroupId = -1;
    private int pageNo = 1;
    private SearchDebouncer searchDebouncer;
    // 0: picking a group, 1: editing and deleting groups
    private int manageMode = 0;

    /**
     * Builds a new adapter because the two modes use different item layouts; convert reads
     * manageMode, so the mode is set before the adapter binds. Only the picking adapter gets an
     * item click listener, and the add-group bar is hidden while managing.
     */
    private void toggleManageMode() {
        if (manageMode == 0) {
            manageMode = 1;
            groupAdapter = new GroupAdapter(R.layout.item_manage_name_view, groups);
            tvGroupManage.setText("完成");
            groupAdapter.bindToRecyclerView(rvList);
            llBottom.setVisibility(View.GONE);
        } else {
            manageMode = 0;
            groupAdapter = new GroupAdapter(R.layout.item_single_check_view, groups);
            tvGroupManage.setText("管理");
            groupAdapter.bindToRecyclerView(rvList);
            groupAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Returns the tapped group's id and name to the caller with RESULT_OK before
                // leaving.
                setResult(Activity.RESULT_OK, new Intent().putExtra("id", groups.get(position).getId()).putExtra("name", groups.get(position).getName()));
                exitWithConfirm();
            });
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_group;
    }

    @OnClick({R.id.iv_back, R.id.tv_group_manage, R.id.tv_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_group_manage:
                toggleManageMode();
                break;
            case R.id.tv_add_group:
                addGroup(etGroupName.getText().toString());
                break;
        }
    }

    private void addGroup(String name) {
        // An empty name is rejected here, without calling the server.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入分组名称");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().saveGroup(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (null != baseResponse) {
                            if (baseResponse.getCode() == 200) {
                                showToast(baseResponse.getMessage());
                                // On success the input is cleared and page 1 reloads, so the new
                                // group shows up.
                                etGroupName.setText("");
                                pageNo = 1;
                                loadGroups(pageNo);
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("添加失败");
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        searchDebouncer = new SearchDebouncer(getMainLooper());
        tvTitle.setText("产品分组");
        selectedGroupId = getIntent().getIntExtra("groupId", -1);

        rvList.setNestedScrollingEnabled(false);
        groupAdapter = new GroupAdapter(R.layout.item_single_check_view, groups);
        groupAdapter.bindToRecyclerView(rvList);
        loadGroups(pageNo);

        // Advances the page before loading; loadGroups ends load-more once a page comes back
        // short.
        groupAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadGroups(pageNo);
        }, rvList);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("id", groups.get(position).getId()).putExtra("name", groups.get(position).getName()));
            exitWithConfirm();
        });

        etSearchGroup.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                searchDebouncer.postQuery(editable.toString());
            }
        });
        // The string passed in is not used; loadGroups reads the search text straight from the
        // search field.
        searchDebouncer.setListener(s -> {
            pageNo = 1;
            loadGroups(pageNo);
        });
    }

    /**
     * The parameter shadows the field, so inside the callback pageNo is this request's page; the
     * search text is sent even when it is empty.
     */
    private void loadGroups(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("search", etSearchGroup.getText().toString());

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().getProductOptionList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // A page-1 response replaces the list; any other page is appended.
                                if (pageNo == 1 && groups.size() > 0) {
                                    groups.clear();
                                }

                                groups.addAll(baseResponse.getData());
                                // Re-marks every loaded item, not only the new page, so appended
                                // pages also show the selection.
                                for (int i = 0; i < groups.size(); i++) {
                                    groups.get(i).setSelect(groups.get(i).getId() == selectedGroupId);
                                }
                                // A page shorter than 15 ends load-more, and a full page lets the
                                // adapter request the next one. Example: pages of 15 and then 7
                                // items; the second page calls loadMoreEnd.
                                if (baseResponse.getData().size() < 15) {
                                    groupAdapter.loadMoreEnd();
                                } else {
                                    groupAdapter.loadMoreComplete();
                                }
                                groupAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * position is the row's layout position when the rename was triggered; a null response or an
     * error shows a failure toast.
     */
    private void updateGroupName(int groupId, String name, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        params.put("name", name);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().updateGroup(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse == null) {
                            showToast("更新失败");
                            return;
                        }
                        if (baseResponse.getCode() == 200) {
                            // The edited row already shows the typed text, so only the model's
                            // name is updated, without notifying the adapter.
                            groups.get(position).setName(name);
                        }
                        showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("更新失败");
                    }
                });
    }

    /**
     * Sends the group id with status -1 through removeProductColor; on a 200 response the item at
     * position is removed locally and the list redrawn.
     */
    private void deleteGroup(int groupId, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("status", -1);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().removeProductColor(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            groups.remove(position);
                            groupAdapter.notifyDataSetChanged();
                        }
                        showToast(response.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("更新失败");
                    }
                });
    }

    /**
     * One class serves both modes, but layoutResId must match manageMode: the picking branch looks
     * up iv_single_select and tv_label, and the manage branch looks up et_name and iv_delete.
     */
    private class GroupAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public GroupAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            if (manageMode == 0) {
                ImageView iv = helper.getView(R.id.iv_single_select);
                helper.setText(R.id.tv_label, item.getName());
                // The check mark shows only on the item whose select flag loadGroups set.
                iv.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            } else {
                DeleteEditTextView editText = helper.getView(R.id.et_name);
                editText.setText(item.getName());
                // The layout position is read when the tap happens, so it matches the row's
                // current place in the list.
                helper.getView(R.id.iv_delete).setOnClickListener(v -> deleteGroup(item.getId(), helper.getLayoutPosition()));
                editText.getEditView().setOnEditorActionListener((v, actionId, event) -> {
                    // Only the keyboard's Done action saves the rename; returning true consumes
                    // it, and other actions are passed on.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        updateGroupName(item.getId(), editText.getText(), helper.getLayoutPosition());
                        editText.getEditView().clearFocus();
                        hideSoftInput(editText.getEditView());
                        return true;
                    }
                    return false;
                });
            }
        }
    }

}
