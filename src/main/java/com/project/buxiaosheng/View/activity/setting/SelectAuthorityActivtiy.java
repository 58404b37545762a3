/*
 * Shows the permissions that can be added for one member and saves the ones picked. The member id
 * comes from the "id" intent extra. initViews builds the adapter over the shared roots list and
 * then calls loadRoots, whose response refills that list. The save button calls addAuthority,
 * which sends the member id with the adapter's selected ids; on code 200 it sets result code 1 and
 * calls exitWithConfirm. With no id in the intent, both the load and the save do nothing.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.View.adapter.SelectMemberRootAdapter;
import com.project.buxiaosheng.member.MemberApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAuthorityActivtiy extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;

    /**
     * Backing list handed to rootAdapter by reference; loadRoots replaces its contents and then
     * notifies the adapter, so it must stay the same list object.
     */
    private List<MemberRootEntity> roots = new ArrayList<>();
    private SelectMemberRootAdapter rootAdapter;

    private MemberApi apiService;
    /**
     * -1 means the intent carried no "id"; addAuthority and loadRoots both return at once in that
     * case.
     */
    private int memberId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_authority;
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Passes the field set in initViews, so saving acts on the same member whose
                // permissions were listed.
                addAuthority(memberId);
                break;
        }
    }

    /**
     * 添加权限
     */
    private void addAuthority(int memberId) {
        if (memberId == -1) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        // An empty selection (null or zero length) stops here with a toast and sends no request;
        // the member check above runs first, so with no id there is not even a toast.
        if (TextUtils.isEmpty(rootAdapter.getSelectedIds())) {
            showToast("没有可选权限");
            return;
        }
        map.put("bids", rootAdapter.getSelectedIds());

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        apiService.saveMemberRoot(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {

            @Override
            public void onNext(BaseResponse response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        showToast(response.getMessage());
                        // Result code 1 tells the caller the save succeeded; any other code or a
                        // null response only shows a toast and keeps the list open for another
                        // try.
                        setResult(1);
                        exitWithConfirm();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("添加权限失败");
                }
            }

        });
    }


    @Override
    protected void initViews() {
        tvTitle.setText("选择添加权限");
        apiService = new MemberApiImpl();

        memberId = getIntent().getIntExtra("id", -1);
        rvRoot.setLayoutManager(new LinearLayoutManager(this));
        rootAdapter = new SelectMemberRootAdapter(R.layout.item_member_select, roots);
        rootAdapter.bindToRecyclerView(rvRoot);

        // The API object and adapter are assigned above because this call's callback uses
        // apiService and notifies rootAdapter.
        loadRoots(memberId);
    }

    /**
     * 获取权限列表
     */
    private void loadRoots(int memberId) {
        if (memberId == -1) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        apiService.getMemberRootList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MemberRootEntity>>>(this) {

            @Override
            public void onNext(BaseResponse<List<MemberRootEntity>> response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // On 200 the old entries are dropped and the list is replaced, not
                        // appended; any other code or a null response shows a toast and calls
                        // exitWithConfirm instead of showing an empty list.
                        if (roots.size() > 0) {
                            roots.clear();
                        }
                        roots.addAll(response.getData());
                        rootAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.getMessage());
                        exitWithConfirm();
                    }
                } else {
                    showToast("获取权限列表失败");
                    exitWithConfirm();
                }
            }
        });
    }
}
