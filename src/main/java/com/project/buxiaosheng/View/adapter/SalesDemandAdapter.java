/*
 * Binds editable order rows with a product name field, count fields, unit price and a color
 * picker, writing each edit back into that row's OrderItem in mData. The product name field runs a
 * server search on each change, and the results fill one list shared by every row's suggestion
 * dropdown. Price and count edits post EventBus events so other code can recompute totals. Swipe
 * state is kept in selectedPosition so that opening or tapping one row closes the previously
 * opened visible row.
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
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OrderItem;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SalesDemandAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * Holds the most recent color popup; each tap on a color field replaces it.
     */
    private ColorSearchPopup colorPopup;

    /**
     * Feeds the product dropdown from the outer products list, so every row's dropdown shows the
     * same latest search results.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }


        public int getCount() {
            return products.size();
        }

        public Filter getFilter() {
            return new Filter() {
                // The constraint is ignored: the whole current products list is returned as the
                // result.
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = products;
                    results.count = products.size();
                    return results;
                }

                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    if(null != products) {
                        notifyDataSetChanged();
                    }
                }

            };
        }

        /**
         * AutoCompleteTextView turns the selected item into its text via the filter's default
         * toString conversion, so choosing a suggestion writes the product name into the field.
         */
        public Object getItem(int position) {
            return products.get(position).getName();
        }


        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView with a tag-held holder so rows are inflated only once per recycled
         * view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_billsearch_productauto, null, false);
                holder = new SuggestionViewHolder();
                holder.nameText = convertView.findViewById(R.id.tv_product_name);
                holder.aliasText = convertView.findViewById(R.id.tv_alias);
                convertView.setTag(holder);
            } else {
                holder = (SuggestionViewHolder) convertView.getTag();
            }
            holder.nameText.setText(products.get(position).getName());
            holder.aliasText.setText(products.get(position).getAlias());
            return convertView;
        }

        private class SuggestionViewHolder {
            public TextView nameText;
            public TextView aliasText;
        }
    }

    /**
     * Layout position of the row last opened or tapped; -1 means none.
     */
    private int selectedPosition = -1;///记录当前开启隐藏的控件

    /**
     * Replaced in place by searchProducts and read by every suggestion adapter.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    /**
     * Tracks the in-flight product search so a newer search can dispose it.
     */
    private Disposable searchDisposable;

    /**
     * The view the color popup is shown against.
     */
    private View anchorView;

    public SalesDemandAdapter(int layoutResId, @Nullable List<OrderItem> data, View anchorView) {
        super(layoutResId, data);
        this.anchorView = anchorView;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderItem item) {
        final AutoCompleteTextView productInput = helper.getView(R.id.et_product_name);
        // Disabling horizontal scrolling and single-line mode lets long text wrap in the field.
        productInput.setHorizontallyScrolling(false);
        productInput.setSingleLine(false);
        productInput.setAdapter(new ProductSuggestAdapter(mContext));
        final TextView numsInput = helper.getView(R.id.et_product_number);
        numsInput.setHorizontallyScrolling(false);
        numsInput.setSingleLine(false);
        final EditText countInput = helper.getView(R.id.et_product_count);
        countInput.setHorizontallyScrolling(false);
        countInput.setSingleLine(false);
        final EditText priceInput = helper.getView(R.id.et_product_price);
        priceInput.setHorizontallyScrolling(false);
        priceInput.setSingleLine(false);
        final TextView colorText = helper.getView(R.id.tv_Listview_model1);
        productInput.setText(item.getName());
        numsInput.setText(item.getNums());
        countInput.setText(item.getCount());
        colorText.setText(item.getColor());
        priceInput.setText(item.getUnitPrice());
        final TextView delete = helper.getView(R.id.tv_delete);
        // The dropdown spans the full screen width and sizes its height to its content.
        productInput.setDropDownWidth(FileUtils.getScreenWidth(mContext));
        productInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Removes the row at its current layout position and redraws the whole list. The swipe
        // record is cleared because positions shift after removal.
        delete.setOnClickListener(v -> {
            selectedPosition = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
        // super runs the DecimalInputWatcher handling first. Empty text is stored as "0", then
        // "update_price" is posted with an empty payload.
        setWatcher(priceInput, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setUnitPrice(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setUnitPrice("0");
                }
                EventBus.getDefault().post("", "update_price");
            }
        });
        // Picking a suggestion copies its id and shear price into the row. Setting priceInput
        // fires the price watcher, which stores the price again and posts "update_price". The
        // color id is reset to 0 and the color is cleared.
        productInput.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(helper.getLayoutPosition()).setProductId(products.get(position).getId());
            mData.get(helper.getLayoutPosition()).setUnitPrice(products.get(position).getShearPrice());
            priceInput.setText(products.get(position).getShearPrice());
            mData.get(helper.getLayoutPosition()).setColorId(0);
            mData.get(helper.getLayoutPosition()).setColor("");
            colorText.setText("");

        });
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                // findViewByPosition returns null for a row scrolled off screen, and such a row is
                // not closed here.
                if (isOpen) {
                    if (selectedPosition != -1) {
                        SwipeEditeLayout perLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (null != perLayout) {
                            perLayout.close();
                        }
                    }
                    selectedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap closes the previously recorded row whether or not this row is open, then
                // records this row.
                if (selectedPosition != -1) {
                    SwipeEditeLayout perLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (null != perLayout) {
                        perLayout.close();
                    }
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });
        // super is not called, so only the logic below runs on each change. Every change,
        // including one made by setText, starts a product search.
        setWatcher(productInput, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchProducts(productInput);
                OrderItem row = mData.get(helper.getLayoutPosition());
                // This check must run before setName. Once a product is chosen (id not -1), any
                // edit that makes the text differ from the stored name unlinks it: the id becomes
                // -1 and the price field is cleared.
                if (row.getProductId() != -1 && !s.toString().equals(row.getName())) {
                    row.setProductId(-1);
                    priceInput.setText("");
                }
                mData.get(helper.getLayoutPosition()).setName(s.toString());
                // An empty name sets the color id to -1 and clears the color text, which the color
                // watcher then stores as "".
                if (productInput.getText().toString().length() <= 0) {
                    mData.get(helper.getLayoutPosition()).setColorId(-1);
                    colorText.setText("");

                }
            }
        });
        colorText.setOnClickListener(v -> {
            // The check rejects an empty name or a product id of 0. A product id of -1 passes it.
            if (TextUtils.isEmpty(productInput.getText().toString()) || mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先输入品名");
                return;
            }
            // The popup gets the product id from the item captured when this row was bound, not
            // from the current mData entry.
            colorPopup = new ColorSearchPopup(mContext, item.getProductId());
            colorPopup.showAtLocation(anchorView, Gravity.END, 0, 0);
            colorPopup.setOnColorPickedListener(entity -> {
                // A null pick leaves the row unchanged. Otherwise the name and id are stored, and
                // setting colorText also runs the color watcher.
                if (null == entity) return;
                colorText.setText(entity.getName());
                mData.get(helper.getLayoutPosition()).setColor(entity.getName());
                mData.get(helper.getLayoutPosition()).setColorId(entity.getId());
            });
        });
        // Keeps the row's color name in step with whatever text the color field shows.
        setWatcher(colorText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setColor(s.toString());
            }
        });
        // Unlike price and count, empty text is stored as an empty string, not "0".
        setWatcher(numsInput, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setNums(s.toString());

            }
        });
        setWatcher(countInput, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as "0". Both "update_price" and "update_total" are posted
                // on every change.
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setCount(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setCount("0");
                }
                EventBus.getDefault().post("", "update_price");
                EventBus.getDefault().post("", "update_total");

            }

        });
    }


    /**
     * Lets outside code read or reset the open-row record; -1 means no row is recorded.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The watcher is kept in the view's tag under the view's own id. On rebind, the watcher from
     * the previous binding is removed before the new one is added, so recycled views never run
     * several watchers that write to other rows.
     */
    private void setWatcher(TextView view, TextWatcher watcher) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.addTextChangedListener(watcher);
        view.setTag(view.getId(), watcher);
    }

    private void searchProducts(AutoCompleteTextView input) {
        // Empty text makes no request and leaves the previous suggestions in products.
        if (TextUtils.isEmpty(input.getText().toString())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("searchName", input.getText().toString());
        params = SignedParamsBuilder.getInstance().buildParams(mContext, params);
        // The signed request runs on the io scheduler, and results are delivered on the main
        // thread before they touch products and views.
        new ProductApiImpl().getFunProductList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {

            @Override
            public void onSubscribe(Disposable d) {
                // Each new search disposes the previous one, so with fast typing only the last
                // request can update the list.
                if (null != searchDisposable) {
                    searchDisposable.dispose();
                }
                searchDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                super.onNext(response);
                // The shared products list is replaced only for code 200 with non-null data. Any
                // other response shows its message and keeps the old list.
                if (response.getCode() == 200 && null != response.getData()) {
                    products.clear();
                    products.addAll(response.getData());
                    // Only the input that started the search is refreshed, although every row's
                    // dropdown reads the same list.
                    ProductSuggestAdapter adapter = (ProductSuggestAdapter) input.getAdapter();
                    adapter.notifyDataSetChanged();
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

}
