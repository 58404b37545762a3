/*
 * Lets the user pick production steps ("环节") for one procedure from a grid, add new steps and
 * rename existing ones, then returns the picked steps. On creation it sets up the grid and buttons
 * and fetches the step list from the server. Steps that match an entry in the passed plan list are
 * marked selected. Adding or renaming a step calls the server and then reloads the whole list, so
 * the grid always shows the server's current steps. Steps whose plan entry already has an
 * estimated start date cannot be unselected.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 环节弹出层
 */
public class ProductionNodePopup extends BasePopup {
    private RecyclerView recyclerView;
    private TextView titleView;
    private EditText inputEdit;
    private TextView addButton;
    private NodeAdapter nodeAdapter;
    private TextView confirmButton;
    private OnConfirmListener confirmListener;
    /**
     * Backing list of the grid adapter. loadNodes clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<FilterItem> nodes = new ArrayList<>();
    private long procedureId;
    private String title;
    /**
     * Plan entries passed in by the caller. Their linkId values decide which steps start selected
     * and which cannot be unselected.
     */
    private List<TrackPlanEntity.LinkJsonBean> linkList = new ArrayList<>();

    public ProductionNodePopup(Context context, long procedureId, String title, List<TrackPlanEntity.LinkJsonBean> linkList) {
        super(context);
        this.procedureId = procedureId;
        this.title = title;
        this.linkList = linkList;
        initPopup();
    }

    public void setOnConfirmClickListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    protected void initViews() {
        // The popup is three quarters of the screen width, for example 1080 * 3 / 4 = 810 pixels.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        setAnimationStyle(R.style.anim_menu_bottombar);
        recyclerView = findView(R.id.list_node_select);
        inputEdit = findView(R.id.edit_node_name);
        addButton = findView(R.id.btn_add_node);
        titleView = findView(R.id.text_title);
        confirmButton = findView(R.id.btn_node_confirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_production_node;
    }

    /**
     * Uses titleView, recyclerView, addButton and confirmButton, so initViews must have found
     * these views before this runs.
     */
    protected void initPopup() {
        //设置标题
        titleView.setText(title);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        nodeAdapter = new NodeAdapter(R.layout.item_node_text_grid, nodes);
        recyclerView.setAdapter(nodeAdapter);
        //添加环节
        addButton.setOnClickListener(v -> {
            // An empty name only shows a toast and no request is made.
            if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                addNode();
            } else {
                Toasts.showShortToast(context, "请输入环节名称");
            }
        });
        //确定选择的环节
        confirmButton.setOnClickListener(v -> {
            // Collects the selected steps in grid order. If no listener is set, nothing is
            // reported and the popup stays open.
            List<FilterItem> nodeList = new ArrayList<>();
            for (FilterItem node : nodes) {
                if (node.isSelect()) nodeList.add(node);
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(nodeList);
                dismiss();
            }
        });
        // The first load runs right away, so the grid is empty until the response arrives.
        loadNodes();
    }

    /*编辑环节*/
    private void editNode(int id, String newName) {
        // The id, new name and procedure id are passed through SignedParamsBuilder, and the map it
        // returns replaces the original as the request parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", newName);
        map.put("procedureId", procedureId);
        map = SignedParamsBuilder.getInstance().buildParams(context, map);
        new ProductionScheduleApi().editLink(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Only code 200 counts as success; any other code shows the server's
                        // message and the list is not reloaded.
                        if (baseResponse.getCode() == 200) {
                            FilterItem updateNodeName = new FilterItem();
                            updateNodeName.setId(id);
                            updateNodeName.setName(newName);
                            // Sends the step id and new name on the "update_production_schedule"
                            // tag, so subscribers elsewhere can update their copy of this step's
                            // name.
                            EventBus.getDefault().post(updateNodeName, "update_production_schedule");
                            showToast("编辑成功");
                            loadNodes();
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("编辑失败，请重试");
                    }
                });
    }

    private void addNode() {
        Map<String, Object> map = new HashMap<>();
        map.put("procedureId", procedureId);
        // Needs a logged-in user: the company id comes from the stored user info for this context.
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("name", inputEdit.getText().toString());
        map = SignedParamsBuilder.getInstance().buildParams(context, map);
        new ProductionScheduleApi().addLink(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.getCode() == 200) {
                            // The input is cleared only on success, so a failed add leaves the
                            // typed name in place for a retry.
                            inputEdit.setText("");
                            showToast("添加成功");
                            loadNodes();
                        } else
                            showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("添加失败，请重试");
                    }
                });
    }

    /*加载环节列表*/
    private void loadNodes() {
        Map<String, Object> map = new HashMap<>();
        map.put("procedureId", procedureId);
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map = SignedParamsBuilder.getInstance().buildParams(context, map);
        new ProductionScheduleApi().getLinkList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> baseResponse) {
                        super.onNext(baseResponse);
                        // A null response closes the whole popup, since there is no list to show.
                        if (null == baseResponse) {
                            Toasts.showShortToast(context, "获取环节列表失败");
                            dismiss();
                        } else if (baseResponse.getCode() == 200) {
                            nodes.clear();
                            // Refilled from the response data; the selection marks are then
                            // applied on top by the loop below.
                            nodes.addAll(baseResponse.getData());
                            //根据计划列表更新页面
                            for (TrackPlanEntity.LinkJsonBean node : linkList) {
                                for (FilterItem nodeEntity : nodes) {
                                    if (nodeEntity.getId() == node.getLinkId()) {
                                        nodeEntity.setSelect(true);
                                    }
                                }
                            }
                            nodeAdapter.notifyDataSetChanged();
                        } else
                            showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据错误");
                    }
                });
    }

    /*环节列表适配器*/
    private class NodeAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public NodeAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem node) {
            // A rename dialog is built for each bound step, and its confirm handler captures that
            // step's id.
            BaseTwoButtonDialog updateDialog = new BaseTwoButtonDialog(mContext) {
                @Override
                protected void setupViews(TextView title, EditText content, TextView cancel, TextView confirm) {
                    title.setText("编辑环节");
                }

                @Override
                protected void onRightClick() {
                    // Reads the new name from the dialog's own rename field; an empty name keeps
                    // the dialog open with a toast.
                    EditText inputName = findViewById(R.id.edit_title_rename);
                    if (!TextUtils.isEmpty(inputName.getText().toString())) {
                        editNode(node.getId(), inputName.getText().toString());
                        dismiss();
                    } else {
                        showToast("请输入环节名称");
                    }
                }

                @Override
                protected void onLeftClick() {
                    dismiss();
                }
            };
            TextView nodeText = helper.getView(R.id.text_node);
            nodeText.setSelected(node.isSelect());
            nodeText.setText(node.getName());
            // Names of five or more characters use 10sp text, shorter ones 12sp; for example a
            // 2-character name gets 12sp.
            if (node.getName().length() >= 5) {
                nodeText.setTextSize(10);
            } else {
                nodeText.setTextSize(12);
            }
            nodeText.setOnClickListener(v -> {
                //一个环节要计划开始预计时间不可删除
                for (TrackPlanEntity.LinkJsonBean linkJsonBean : linkList) {
                    if (node.getId() == linkJsonBean.getLinkId() && !TextUtils.isEmpty(linkJsonBean.getEstimateStartDate())) {
                        showToast("该环节已有批号信息，不可去除");
                        return;
                    }
                }
                node.setSelect(!node.isSelect());
                // The whole grid is redrawn so the toggled cell shows its new selected state.
                notifyDataSetChanged();
            });
            //长按编辑环节
            nodeText.setOnLongClickListener(v -> {
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }
                // Returning true consumes the long press, so the step's click toggle does not also
                // run.
                return true;
            });
        }
    }

    /*确认选择回调*/
    public interface OnConfirmListener {
        void onConfirm(List<FilterItem> nodeList);
    }
}
