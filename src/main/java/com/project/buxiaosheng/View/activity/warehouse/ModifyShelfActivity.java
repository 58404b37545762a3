/*
 * Edits the shelf number of one stock record and suggests shelf names from the given warehouse
 * while the user types. Every text change clears the chosen shelf id and reloads the suggestion
 * list, and picking a suggestion records that shelf's id. Saving first searches for the typed
 * name: if it exists, the change is submitted at once; otherwise a confirm dialog asks before
 * submitting a name that will be created. On success the new text goes back to the caller under
 * "shelf" and the screen closes.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.net.shelves.ShelvesApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyShelfActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_shelf)
    AutoCompleteTextView tvShelf;
    /**
     * shelfName, stockId and houseId come from intent extras; a missing stockId or houseId
     * defaults to 0.
     */
    private String shelfName;
    private long stockId;
    private int houseId = 0;
    /**
     * Boxed so it can be null. Null means the text no longer matches a picked suggestion, and
     * shelvesId is then left out of the update.
     */
    private Integer selectedShelfId = 0;
    /**
     * Backs both the dropdown rows and the item-click lookup, so the position from a click indexes
     * this list.
     */
    private List<ShelvesEntity> shelves = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_shelf;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("修改货架号");
        shelfName = getIntent().getStringExtra("shelf");
        stockId = getIntent().getLongExtra("stockId", 0);
        houseId = getIntent().getIntExtra("houseId", 0);
        // The text is set before the watcher is attached, so the initial name neither triggers a
        // search nor clears the selected id.
        tvShelf.setText(shelfName);
        tvShelf.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position maps into shelves, which holds the rows in the same order the
            // adapter shows them.
            selectedShelfId = shelves.get(position).getShelvesId();
        });
        tvShelf.addTextChangedListener(new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Any edit cancels a previous pick, then refreshes the suggestions for the new
                // text.
                selectedShelfId = null;
                searchShelves(false);
            }
        });
        tvShelf.setAdapter(new ShelfAdapter());
    }

    /**
     * When isForEnter is false, the reply refills the suggestion list; when it is true, the reply
     * decides whether to submit. The flag also adds searchType 1 to the request.
     */
    private void searchShelves(boolean isForEnter) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("searchName", tvShelf.getText().toString());
        if (isForEnter) {
            params.put("searchType", 1);
        }
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ShelvesApiService().getShelvesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShelvesEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ShelvesEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // The list is replaced rather than appended, so the suggestions reflect
                        // only the latest reply.
                        if (!isForEnter) {
                            if (shelves.size() > 0)
                                shelves.clear();
                            shelves.addAll(listBaseResponse.getData());
                            ((ShelfAdapter) tvShelf.getAdapter()).notifyDataSetChanged();
                        } else {
                            // A non-empty reply for the typed name means the shelf exists, so the
                            // update goes straight through.
                            if (listBaseResponse.getData().size() > 0) {
                                submitShelf();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                confirmDialog.setTitle("不存在此货架号，修改成功后将自动创建此货架号？");
                                confirmDialog.setConfirmText("确认继续提交");
                                confirmDialog.setCancelText("重新修改货架号");
                                confirmDialog.show();
                                // Confirming submits the new name anyway; cancelling only closes
                                // the dialog so the user can edit the name.
                                confirmDialog.setOnConfirmListener(() -> {
                                    submitShelf();
                                });
                                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                            }
                        }
                    }

                    // Skips the base observer's subscribe handling
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the activity's disposables collection.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Sends the stock id and the typed shelf text. shelvesId is included only while
     * selectedShelfId is non-null, that is, while a suggestion has been picked and not edited
     * since.
     */
    private void submitShelf() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", stockId);
        params.put("shelvesNumber", tvShelf.getText().toString());
        if (selectedShelfId != null) {
            params.put("shelvesId", selectedShelfId);
        }
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().updateShelves(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse defaultResponse) {
                        super.onNext(defaultResponse);
                        dismissDialog();
                        if (defaultResponse != null) {
                            if (defaultResponse.getCode() == 200) {
                                showToast("更新货架号成功");
                                // The caller receives the text as entered, under the same "shelf"
                                // key it used to pass the old value in.
                                Intent intent = new Intent();
                                intent.putExtra("shelf", tvShelf.getText().toString());
                                setResult(Activity.RESULT_OK, intent);
                                exitWithConfirm();
                            } else {
                                showToast(defaultResponse.getMessage());
                            }
                        } else {
                            showToast("更新货架号失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors run the base handling, then show the same
                        // failure toast as a null reply.
                        super.onError(e);
                        showToast("更新货架号失败");
                    }
                });
    }

    /**
     * Feeds the shelves list to the AutoCompleteTextView. The dropdown changes when searchShelves
     * refreshes the list and calls notifyDataSetChanged, not through filtering.
     */
    private class ShelfAdapter extends BaseAdapter implements Filterable {

        @Override
        public Filter getFilter() {
            return new ShelfFilter();
        }

        @Override
        public int getCount() {
            return shelves.size();
        }

        @Override
        public Object getItem(int position) {
            // Returning the name string means the text placed in the field on selection is the
            // shelf name.
            return shelves.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShelfViewHolder shelfViewHolder;
            // Inflates a row only when none is recycled. A reused row gets its holder back from
            // the tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                shelfViewHolder = new ShelfViewHolder();
                shelfViewHolder.nameText = convertView.findViewById(android.R.id.text1);
                convertView.setTag(shelfViewHolder);
            } else {
                shelfViewHolder = (ShelfViewHolder) convertView.getTag();
            }
            shelfViewHolder.nameText.setText(shelves.get(position).getShelvesName());

            return convertView;
        }

        class ShelfViewHolder {
            public TextView nameText;
        }

        // Passes the loaded list through unfiltered
        private class ShelfFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = shelves;
                results.count = shelves.size();
                return results;
            }

            /**
             * Empty, so the adapter is never told about filter results; updates come from
             * searchShelves instead.
             */
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // Save does not submit directly. It first searches for the typed name, and that search
            // then submits or asks for confirmation.
            case R.id.tv_save:
                searchShelves(true);
                break;
        }
    }
}
