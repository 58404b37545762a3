/*
 * Binds editable purchase-demand rows where the product name is an AutoCompleteTextView fed by a
 * server search, the color comes from ColorSearchPopup, and the quantity is free text. Every
 * change in the name field calls searchProducts, which refills the shared products list and
 * refreshes that field's ProductNameAdapter; picking a suggestion copies the product into the
 * row's entity and clears its color. Quantity edits are stored and announced with an
 * "update_total" event. Rows are SwipeEditeLayout views, and selectedPosition tracks the one
 * swiped open so that opening another closes it; the revealed delete view removes the row.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class StockDemandPurchaseAdapter extends BaseQuickAdapter<StockDemandPurchasEntity, BaseViewHolder> {
    /**
     * Replaced by a new popup on each color click.
     */
    private ColorSearchPopup popup;
    private View mView;
    /**
     * Layout position of the row last opened or tapped, or -1 after a delete; as an int field it
     * starts at 0.
     */
    private int selectedPosition;
    /**
     * One suggestion list shared by every row's dropdown. Each search clears and refills it, so
     * all ProductNameAdapter instances read the latest results.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    public StockDemandPurchaseAdapter(int layoutResId, @Nullable List<StockDemandPurchasEntity> data, View view) {
        super(layoutResId, data);
        this.mView = view;
    }

    @Override
    protected void convert(BaseViewHolder holder, StockDemandPurchasEntity item) {
        AutoCompleteTextView productNameCompleteTextView = holder.getView(R.id.product_name);
        TextView itemContainerDelete = holder.getView(R.id.right_view);
        TextView mProcurementName = holder.getView(R.id.color_text);
        EditText mProcurementNumEdit = holder.getView(R.id.procurement_num_edit);
        // Both old watchers are detached before the texts are reset. This way, binding a recycled
        // view neither starts a search nor writes values into the model through a stale watcher,
        // and watchers do not pile up.
        if (productNameCompleteTextView.getTag(R.id.product_name) instanceof TextWatcher) {
            productNameCompleteTextView.removeTextChangedListener((TextWatcher) productNameCompleteTextView.getTag(R.id.product_name));
        }
        if (mProcurementNumEdit.getTag(R.id.procurement_num_edit) instanceof TextWatcher) {
            mProcurementNumEdit.removeTextChangedListener((TextWatcher) mProcurementNumEdit.getTag(R.id.procurement_num_edit));
        }
        productNameCompleteTextView.setText(item.getProductName());
        // A fresh adapter is made per bind, but it reads the shared products list, so it can show
        // suggestions from a search made in another row.
        productNameCompleteTextView.setAdapter(new ProductNameAdapter(mContext));
        mProcurementNumEdit.setText(item.getNumber());
        productNameCompleteTextView.setDropDownWidth(FileUtils.getScreenWidth(mContext));
        productNameCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the dropdown, which matches products because getItem and
            // getView both read that list in order.
            mData.get(holder.getLayoutPosition()).setProductId(products.get(position).getId());
            mData.get(holder.getLayoutPosition()).setProductName(products.get(position).getName());
            // The color belonged to the previous product, so id 0 and an empty name reset it along
            // with the visible color text.
            mData.get(holder.getLayoutPosition()).setProductColorId(0);
            mData.get(holder.getLayoutPosition()).setColorName("");
            mProcurementName.setText("");
        });
        // Used here only for its afterTextChanged hook. Choosing a suggestion also sets the field
        // text, so it fires this watcher and starts one more search for the chosen name.
        DecimalInputWatcher nameWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchProducts(productNameCompleteTextView);
            }
        };
        productNameCompleteTextView.addTextChangedListener(nameWatcher);
        productNameCompleteTextView.setTag(R.id.product_name, nameWatcher);
        mProcurementName.setText(item.getColorName());
        mProcurementName.setOnClickListener(v -> {
            // The color list is loaded for item.getProductId(), so a non-empty name is required
            // before the popup opens.
            if (!TextUtils.isEmpty(productNameCompleteTextView.getText().toString())) {
                popup = new ColorSearchPopup(mContext, item.getProductId());
                popup.showAtLocation(mView, Gravity.END, 0, 0);

                popup.setOnColorPickedListener(color -> {
                    if (null != color) {
                        mProcurementName.setText(color.getName());
                        mData.get(holder.getLayoutPosition()).setProductColorId(color.getId());
                        mData.get(holder.getLayoutPosition()).setColorName(color.getName());
                    }

                });
            } else {
                Toasts.showShortToast(mContext, "请先输入品名");
            }
        });
        TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored, so clearing the field also clears the number in the
                // model.
                mData.get(holder.getLayoutPosition()).setNumber(mProcurementNumEdit.getText().toString());
                // Only the tag carries meaning here; the payload is an empty string.
                EventBus.getDefault().post("", "update_total");
            }
        };
        mProcurementNumEdit.addTextChangedListener(numberWatcher);
        mProcurementNumEdit.setTag(R.id.procurement_num_edit, numberWatcher);
        holder.getView(R.id.right_view).setOnClickListener(v -> {
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });

        // keep only one row swiped open: close the previously opened one
        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {

            @Override
            public void onSlideChanged(boolean open) {
                if (open) {
                    if (selectedPosition != -1) {
                        // findViewHolderForLayoutPosition returns null when that row is not
                        // currently laid out, and then nothing is closed. For example, opening row
                        // 4 after row 1 closes row 1 and sets selectedPosition to 4.
                        RecyclerView.ViewHolder openHolder = getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                        SwipeEditeLayout itemLayout = openHolder == null ? null : (SwipeEditeLayout) openHolder.itemView;
                        if (itemLayout != null) {
                            itemLayout.close();
                        }
                    }
                    selectedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap closes the open row the same way, then marks the tapped row as the one the
                // next open will compare against.
                if (selectedPosition != -1) {
                    RecyclerView.ViewHolder openHolder = getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    SwipeEditeLayout itemLayout = openHolder == null ? null : (SwipeEditeLayout) openHolder.itemView;
                    if (itemLayout != null) {
                        itemLayout.close();
                    }
                }
                selectedPosition = holder.getLayoutPosition();
            }
        });

        // This is the same right_view given a listener a few lines above, so this listener is the
        // one that stays. It resets selectedPosition to -1 first, so no later slide tries to close
        // a removed position.
        itemContainerDelete.setOnClickListener(v -> {
            selectedPosition = -1;
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });
    }

    /**
     * Dropdown adapter over the shared products list; each entry shows the product name in the
     * platform's one-line list item.
     */
    private class ProductNameAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater mInflater;

        public ProductNameAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returning the name string makes AutoCompleteTextView put that name into the field
            // when an entry is chosen.
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ProductNameViewHolder holder;
            // Reuses the given convert view and its tagged holder, and inflates only when none is
            // given.
            if (view == null) {
                view = mInflater.inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ProductNameViewHolder();
                holder.text = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (ProductNameViewHolder) view.getTag();
            }
            holder.text.setText(products.get(position).getName());
            return view;
        }

        public Filter getFilter() {

            return new ProductNameFilter();
        }

        private class ProductNameViewHolder {
            public TextView text;
        }

        // the list is already filtered by the server search, so every product is returned as is
        private class ProductNameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = products;
                results.count = products.size();
                return results;
            }

            /**
             * Does nothing; the dropdown is refreshed by notifyDataSetChanged in searchProducts
             * instead.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }
    }

    /**
     * Searches products matching the field's text through ProductApiImpl, on the io scheduler,
     * with results delivered on the main thread. An empty field sends no request and leaves the
     * previous suggestions in place.
     */
    private void searchProducts(AutoCompleteTextView editText) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The text sent is kept so that a late reply can be compared with what the field holds
        // now.
        final String query = editText.getText().toString();
        map.put("searchName", query);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(mContext, map);
        new ProductApiImpl().getFunProductList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // Drops a stale reply. If "co" was sent and the user has since typed
                        // "cot", the results for "co" are ignored.
                        if (!query.equals(editText.getText().toString())) {
                            return;
                        }
                        // Only code 200 with non-null data replaces the suggestions; anything else
                        // shows the server message and keeps the old list.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());
                            // The cast holds because convert always sets a ProductNameAdapter on
                            // this field.
                            ProductNameAdapter adapter = (ProductNameAdapter) editText.getAdapter();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request or response failures end here with a fixed toast, and the
                        // suggestions are left as they were.
                        Toasts.showShortToast(mContext, "获取产品失败");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }
}
