/*
 * Lets the user pick one member from the list returned by ApproverApi and assign the need whose
 * "id" the caller passed. Tapping a row records its id in selectedId and redraws the list, so
 * convert marks only the matching row as selected. The confirm button then sends id and memberId
 * through StockNeedApi.assignNeed. On code 200 the screen finishes with RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.stock.StockNeedApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 指派客户需求：从人员列表中选一人，提交后以 RESULT_OK 返回
 */
public class AssignedActivity extends BaseActivity {
    /**
     * The BaseQuickAdapter is given this same list, so updates made in place followed by a notify
     * redraw the rows.
     */
    private final List<ApproverListEntity> members = new ArrayList<>();
    private BaseQuickAdapter<ApproverListEntity, BaseViewHolder> adapter;
    /**
     * -1 means nothing is chosen yet; assign refuses to send until a row has been tapped.
     */
    private int selectedId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assigned;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("指派");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ApproverListEntity, BaseViewHolder>(R.layout.item_assigned_member, members) {
            @Override
            protected void convert(BaseViewHolder helper, ApproverListEntity item) {
                helper.setText(R.id.tv_name, item.getMemberName());
                // The selected state comes from comparing ids, not positions, so it stays on the
                // same member after the list is reloaded.
                helper.getView(R.id.tv_name).setSelected(item.getId() == selectedId);
            }
        };
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            selectedId = members.get(position).getId();
            // A full refresh is needed because both the old and the new selected rows must be
            // rebound.
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> assign());
        loadMembers();
    }

    private void loadMembers() {
        // The member list needs no parameters beyond what buildParams adds to an empty map.
        new ApproverApi().getApproverList(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        // A 200 reply with null data leaves the current list as it is and shows
                        // nothing; only a non-200 code shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            members.clear();
                            members.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    private void assign() {
        if (selectedId == -1) {
            showToast("请选择指派人");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id is taken from the extras as a raw object, so whatever type the caller stored is
        // passed on unchanged.
        params.put("id", getIntent().getExtras().get("id"));
        params.put("memberId", selectedId);
        new StockNeedApi().assignNeed(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            showToast("指派成功");
                            // Only a successful assignment sets RESULT_OK; backing out leaves
                            // Android's default canceled result.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
