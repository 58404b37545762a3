/*
 * Backs an editable list of order rows, each holding a product name, color, quantity and price
 * that the user types or picks. Each bind wires the row's views straight back into its entity in
 * mData, found by the holder's current layout position, and posts EventBus tags so the screen can
 * recompute totals. Typing a product name starts a server search. Its results fill the products
 * list that every row's suggestion dropdown reads. selectedPosition records the one swiped-open
 * row, so opening or tapping another row first closes it.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class VirtualOrderAdapter extends BaseQuickAdapter<VirtualOrderEntity, BaseViewHolder> {
    /**
     * Anchor view for the color popup, which is shown at its END edge.
     */
    private View parentView;
    private ColorSearchPopup colorPopup;
    /**
     * Layout position of the row last opened or tapped; -1 means no row is recorded.
     */
    private int selectedPosition = -1;
    /**
     * One list shared by the suggestion adapters of all rows; each successful search replaces its
     * contents.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    public VirtualOrderAdapter(int layoutResId, @Nullable List<VirtualOrderEntity> data, View parentView) {
        super(layoutResId, data);
        this.parentView = parentView;
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualOrderEntity item) {
        AutoCompleteTextView productNameTv = helper.getView(R.id.product_name_et);
        TextView productColorTv = helper.getView(R.id.color_tv);
        TextView numberEt = helper.getView(R.id.number_et);
        TextView priceTv = helper.getView(R.id.price_et);
        TextView deleteTv = helper.getView(R.id.delete_tv);

        // The dropdown is made as wide as the screen rather than as wide as the name field.
        int screenWidth = FileUtils.getScreenWidth(mContext);

        productColorTv.setText(item.getProductColor());
        productNameTv.setText(item.getProductName());
        numberEt.setText(item.getNumber());
        priceTv.setText(item.getPrice());

        // Each bind creates a new suggestion adapter, but every one of them reads the same
        // products list.
        productNameTv.setAdapter(new ProductSuggestAdapter(mContext));
        productNameTv.setDropDownWidth(screenWidth);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dropdown grows to fit its suggestions.
        productNameTv.setDropDownHeight(-2);
        // position indexes products, because the suggestion adapter's getCount and getItem read
        // that list. Picking a suggestion copies its name, id and shear price into the row and
        // shows the price. The color is reset to id 0 and empty text because a color belongs to
        // the product that was chosen before.
        productNameTv.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(helper.getLayoutPosition()).setProductName(products.get(position).getName());
            mData.get(helper.getLayoutPosition()).setProductId(products.get(position).getId());
            mData.get(helper.getLayoutPosition()).setPrice(products.get(position).getShearPrice());
            priceTv.setText(products.get(position).getShearPrice());
            mData.get(helper.getLayoutPosition()).setProductColorId(0L);
            mData.get(helper.getLayoutPosition()).setProductColor("");
            productColorTv.setText("");
        });

        // Every text change starts a search. If the text no longer equals the stored product name,
        // the product id and color id drop to 0 and the color text is cleared. For example, stored
        // name "A1" typed on to "A12" leaves the row with no product.
        RowWatchers.replace(productNameTv, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchProducts(productNameTv);
                if (!s.toString().equals(mData.get(helper.getLayoutPosition()).getProductName())) {
                    mData.get(helper.getLayoutPosition()).setProductId(0L);
                    mData.get(helper.getLayoutPosition()).setProductColorId(0L);
                    productColorTv.setText("");
                }
            }
        });

        // selectedPosition is reset because removing a row shifts the positions after it.
        // notifyDataSetChanged then rebinds every row, so each listener reads the new positions.
        deleteTv.setOnClickListener( v -> {
            selectedPosition = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

        ((SwipeEditeLayout)helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                // Only opening a row matters; a row closing leaves selectedPosition alone.
                if (isOpen) {
                    // The previously recorded row is closed before this row is recorded, so at
                    // most one row stays open.
                    if (selectedPosition != -1) {
                        // findViewByPosition returns null when no view is laid out for that
                        // position, hence the null check.
                        SwipeEditeLayout editeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (editeLayout != null) {
                            editeLayout.close();
                        }
                    }
                    selectedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                if (selectedPosition != -1) {
                    SwipeEditeLayout editeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (editeLayout != null) {
                        editeLayout.close();
                    }
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });

        // An empty price is stored as "0", so the row's price is never an empty string. The
        // "update_price" tag, with an empty payload, tells subscribers to recompute.
        RowWatchers.replace(priceTv, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setPrice("0");
                }
                EventBus.getDefault().post("", "update_price");
            }
        });

        // Picking a color needs a non-empty name. The popup is built with the row's product id,
        // which the name watcher sets to 0 whenever the text stops matching the stored name.
        productColorTv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(productNameTv.getText().toString())) {
                colorPopup = new ColorSearchPopup(mContext, mData.get(helper.getLayoutPosition()).getProductId());
                colorPopup.showAtLocation(parentView, Gravity.END, 0, 0);
                colorPopup.setOnColorPickedListener(colorListEntity -> {
                    // A null pick leaves the row's color unchanged.
                    if (colorListEntity != null) {
                        productColorTv.setText(colorListEntity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColor(colorListEntity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColorId(colorListEntity.getId());
                    }
                });
            } else {
                Toasts.showShortToast(mContext, "请先输入品名");
            }
        });

        // The quantity is stored exactly as typed, including an empty string. Each change posts
        // both "update_total" and "update_price".
        RowWatchers.replace(numberEt, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
            }
        });
    }


    /**
     * Fetches suggestions for the text in the given field and refreshes that field's dropdown.
     */
    private void searchProducts(AutoCompleteTextView productNameTv) {
        // Empty text sends no request, so clearing the field keeps the last results.
        if (TextUtils.isEmpty(productNameTv.getText().toString())) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchName", productNameTv.getText().toString());

        // The search term passes through SignedParamsBuilder before it is sent.
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(mContext, params);
        // The request runs on the io scheduler, and results are delivered on the Android main
        // thread, so list updates and toasts run on the UI thread.
        new ProductApiImpl()
                .getFunProductList(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { }

                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // Only code 200 with non-null data replaces the list. Clearing and
                        // refilling keeps the same list instance that the suggestion adapters
                        // hold. Any other response toasts the server message and leaves products
                        // as it was.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());

                            ((ProductSuggestAdapter) productNameTv.getAdapter()).notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShortToast(mContext, "获取产品失败");
                    }
                });

    }

    /**
     * Dropdown adapter over the shared products list that shows each product's name and alias.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name. Filter's default convertResultToString uses toString on it, so the
            // picked name is the text put into the field.
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; products carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductSuggestViewHolder holder = null;
            // Standard holder reuse: a view is inflated only when none is recycled, and its holder
            // is kept in the tag.
            if (convertView == null) {
                convertView = inflater.inflate( R.layout.item_product_suggest, null, false);
                holder = new ProductSuggestViewHolder();

                holder.nameView = convertView.findViewById(R.id.name_tv);
                holder.aliasView = convertView.findViewById(R.id.alias_tv);

                convertView.setTag(holder);
            } else {
                holder = (ProductSuggestViewHolder) convertView.getTag();
            }

            holder.nameView.setText( products.get(position).getName());
            holder.aliasView.setText(products.get(position).getAlias());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new filter is returned on each call.
            return new ProductFilter();
        }

        private class ProductSuggestViewHolder {
            public TextView nameView;
            public TextView aliasView;
        }

        // The list is already filtered by the server search, so every product is shown
        private class ProductFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                results.values = products;
                results.count = products.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

    }
}
