/*
 * Edits batch, component, breadth, weight and shelf for a group of stock records in one request.
 * The record ids and the warehouse id come from the intent. Typing in the shelf field clears any
 * picked shelf id and reloads suggestions for that warehouse. The query button runs the same shelf
 * lookup in query mode. If a shelf matches, the changes are submitted; if none does, the user must
 * confirm first. ShelfAdapter shows shelfList as it is and filters nothing itself.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.net.shelves.ShelvesApiService;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockMultipleModify extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_batch)
    EditText etBatch;
    @BindView(R.id.et_component)
    EditText etComponent;
    @BindView(R.id.et_breadth)
    EditText etBreadth;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_shelf)
    AutoCompleteTextView tvShelf;
    /**
     * The "ids" extra is sent unchanged as stockIds, as a single string.
     */
    private String stockIds;
    /**
     * Stays 0 when the intent has no "houseId" extra, and 0 is then sent with every shelf lookup.
     */
    private int houseId = 0;
    /**
     * Null means no shelf was picked from the dropdown. It is set on selection and cleared on
     * every edit of the shelf text, and it is sent only when not null.
     */
    private Integer shelvesId = null;
    /**
     * Shared by the item-click handler, the adapter and loadShelves, so suggestion positions and
     * shelf ids always refer to the same list.
     */
    private List<ShelvesEntity> shelfList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_multiple_modify;
    }


    @OnClick({R.id.iv_back, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_query:/*查询了货架号信息*/
                // Query mode runs the shelf lookup first. Submitting happens from that lookup's
                // response.
                loadShelves(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        stockIds = getIntent().getStringExtra("ids");
        tvTitle.setText("批量修改信息");
        houseId = getIntent().getIntExtra("houseId", 0);

        tvShelf.setOnItemClickListener(
                (parent, view, position, id) -> shelvesId = shelfList.get(position).getShelvesId());

        tvShelf.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any edit to the shelf text drops the picked id, so typed text is never sent with
                // the id of a different shelf.
                shelvesId = null;
                loadShelves(false);
            }
        });
        tvShelf.setAdapter(new ShelfAdapter());

    }

    /**
     * 批量修改库存
     */
    private void submitModify() {
        // Only fields the user filled in are added; an empty field is left out of the request.
        Map<String, Object> params = new HashMap<>();
        params.put("stockIds", stockIds);
        if (!TextUtils.isEmpty(etBatch.getText().toString())) {
            params.put("batchNumber", etBatch.getText().toString());
        }
        if (!TextUtils.isEmpty(etComponent.getText().toString())) {
            params.put("component", etComponent.getText().toString());
        }
        if (!TextUtils.isEmpty(etBreadth.getText().toString())) {
            params.put("breadth", etBreadth.getText().toString());
        }
        if (!TextUtils.isEmpty(etWeight.getText().toString())) {
            params.put("weight", etWeight.getText().toString());
        }
        if (!TextUtils.isEmpty(tvShelf.getText().toString())) {
            // The shelf is sent as typed text. The id is added as well only when a suggestion was
            // picked after the last edit.
            params.put("shelves", tvShelf.getText().toString());
        }
        if (shelvesId != null) {
            params.put("shelvesId", shelvesId);
        }
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().batchModifyStock(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // On a success code the server message is shown and the screen is closed.
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            /*结束界面*/
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows a generic failure toast after the base observer has handled the
                        // error.
                        showToast("修改失败");
                    }
                });
    }

    /*加载货架号信息*/
    private void loadShelves(boolean isQuery) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("searchName", tvShelf.getText().toString());
        if (isQuery) {
            params.put("searchType", 1);
        }
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ShelvesApiService().getShelvesList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShelvesEntity>>>(this) {
                    // Overridden with an empty body, so no loading dialog appears while the user
                    // types.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ShelvesEntity>> response) {
                        super.onNext(response);
                        if (!isQuery) {
                            if (shelfList.size() > 0) {
                                shelfList.clear();
                            }
                            shelfList.addAll(response.getData());
                            ((ShelfAdapter) tvShelf.getAdapter()).notifyDataSetChanged();
                        } else {
                            // For example, "A-01" with one match submits at once. Zero matches
                            // opens a dialog: confirming submits anyway, and cancelling closes the
                            // dialog so the user can change the shelf name.
                            if (response.getData().size() > 0) {
                                //存在天提交
                                submitModify();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                confirmDialog.setTitle("不存在此货架号，修改成功后将自动创建此货架号？");
                                confirmDialog.setConfirmText("确认继续提交");
                                confirmDialog.setCancelText("重新修改货架号");
                                confirmDialog.show();
                                confirmDialog.setOnConfirmListener(() -> {
                                    submitModify();
                                });
                                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Reads shelfList directly instead of keeping its own copy, so notifyDataSetChanged after
     * loadShelves is enough to refresh the dropdown.
     */
    private class ShelfAdapter extends BaseAdapter implements Filterable {
        class ViewHolder {
            public TextView text;
        }

        @Override
        public int getCount() {
            return shelfList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the shelf name, and the field shows this value when a suggestion is picked.
            return shelfList.get(i).getShelvesName();
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id, because the items have no stable id here.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the recycled row's tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        android.R.layout.simple_list_item_1, null, false);
                vh = new ViewHolder();
                vh.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.text.setText(shelfList.get(position).getShelvesName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new ShelfFilter();
        }

        /**
         * Returns shelfList unchanged, because the server has already matched the names.
         * publishResults does nothing, so a refresh depends on loadShelves calling
         * notifyDataSetChanged.
         */
        private class ShelfFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResult = new FilterResults();
                filterResult.values = shelfList;
                filterResult.count = shelfList.size();
                return filterResult;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        }
    }
}
