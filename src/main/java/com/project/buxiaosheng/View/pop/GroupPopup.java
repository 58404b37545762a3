/*
 * Shows a three-column grid of FilterItem entries in a drop-down popup whose title, input hint and
 * delete behaviour depend on mode. Tapping an entry passes it to the select listener and closes
 * the popup. Typing a name and tapping add hands the text to the add listener. In modes 0 and 2, a
 * long press asks for confirmation and then calls a server delete, removing the entry from groups
 * and refreshing the grid only when the response code is 200. The constructor calls initPopup,
 * which uses the views found in initViews.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPopup extends BasePopup implements View.OnClickListener {

    private RecyclerView rvGroups;
    private EditText etInput;
    private TextView btnAdd;
    private TextView tvTitle;
    private GroupAdapter adapter;
    private OnAddGroupListener addListener;
    private OnItemSelectListener itemSelectListener;
    /**
     * List passed to the adapter and indexed by adapter position, both on item click and on
     * delete.
     */
    private List<FilterItem> groups;
    // 0 = groups, 1 = units, 2 = labels
    private int mode;

    public GroupPopup(Context context, List<FilterItem> filterItems, int mode) {
        super(context);
        this.groups = filterItems;
        this.mode = mode;
        initPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_group_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:
                // Empty input only shows a toast. The input is cleared only when an add listener
                // exists, so without one the typed text stays in place.
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    if (addListener != null) {
                        addListener.onAddGroup(etInput.getText().toString());
                        etInput.setText("");
                    }
                } else {
                    Toasts.showShortToast(context, "请输入分组名称");
                }
                break;
        }
    }

    public void setOnAddListener(OnAddGroupListener listener) {
        this.addListener = listener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.DropAnimStyle);

        rvGroups = findView(R.id.rvGroups);
        etInput = findView(R.id.tvInput);
        btnAdd = findView(R.id.btnAdd);
        tvTitle = findView(R.id.tvTitle);

        rvGroups.setLayoutManager(new GridLayoutManager(context, 3));
        btnAdd.setOnClickListener(this);
    }

    protected void initPopup() {
        // Any mode other than 0, 1 or 2 leaves the title and hint empty.
        String title = "";
        String editHint = "";
        if (mode == 0) {
            title = "选择分组";
            editHint = "输入自定义分组";
        } else if (mode == 1) {
            title = "选择单位";
            editHint = "输入自定义单位";
        } else if (mode == 2) {
            title = "选择标签";
            editHint = "输入自定义标签";
        }
        tvTitle.setText(title);
        etInput.setHint(editHint);
        adapter = new GroupAdapter(R.layout.item_group_layout, groups);
        rvGroups.setAdapter(adapter);
        // Without a select listener, a tap does nothing and the popup stays open.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelect(groups.get(position));
                dismiss();
            }
        });
        // only groups and labels can be deleted by long press
        if (mode == 0 || mode == 2) {
            adapter.setOnItemLongClickListener((adapter1, view, position) -> {
                // The position is captured at long-press time, and deleteGroup uses it both to
                // read the id and to remove the entry after the server answers.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.setOnConfirmListener(() -> deleteGroup(groups.get(position).getId(), position));
                dialog.setTitle("是否删除分组？");
                dialog.show();
                return true;
            });
        }
    }

    /**
     * Lets the owner refresh the grid after it changes the entries outside this popup.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    private class GroupAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public GroupAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView tvName = helper.getView(R.id.tvName);
            tvName.setSelected(item.isSelect());
            tvName.setText(item.getName());
            // Names of five or more characters are drawn at size 10 instead of 12. For example, a
            // four-character name stays at 12 and a five-character name shrinks to 10.
            if (item.getName().length() >= 5) {
                tvName.setTextSize(10);
            } else {
                tvName.setTextSize(12);
            }
        }

    }

    public interface OnAddGroupListener {
        void onAddGroup(String groupName);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(FilterItem group);
    }

    /**
     * Mode 0 sends groupId with status -1 to removeProductColor, and mode 2 sends id to
     * deleteLabel. Both requests are signed through SignedParamsBuilder, run on the io scheduler,
     * and are handled on the main thread.
     */
    private void deleteGroup(long groupId, int position) {
        Map<String, Object> params = new HashMap<>();
        if (mode == 0) {
            params.put("groupId", groupId);
            params.put("status", -1);
        } else if (mode == 2) {
            params.put("id", groupId);
        }
        Map<String, Object> data = SignedParamsBuilder.getInstance().buildParams(context, params);
        if (mode == 0) {
            new ProductApiImpl().removeProductColor(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(BaseResponse value) {
                            super.onNext(value);
                            ((BaseActivity) context).dismissDialog();
                            // Only a 200 code removes the entry and refreshes the grid. The server
                            // message is shown in either case.
                            if (value.getCode() == 200) {
                                groups.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            showToast(value.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("删除失败");
                        }
                    });
        } else if (mode == 2) {
            new CustomerApi().deleteLabel(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(BaseResponse value) {
                            super.onNext(value);
                            ((BaseActivity) context).dismissDialog();
                            // Handled the same way as the mode 0 branch: the entry is removed on a
                            // 200 code, and the message is shown in all cases.
                            if (value.getCode() == 200) {
                                groups.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            showToast(value.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("删除失败");
                        }
                    });
        }
    }

}
