/*
 * Binds one editable product row of a direct-billing order for each list item. The user types a
 * product name, picks a result of a server search, chooses a color and then stock entries through
 * two popups, and edits a price. Each handler reads and writes the row's entity in mData. Text
 * watchers are stored as view tags, so a recycled view drops the previous row's watcher before its
 * text is reset. Search results fill one suggestions list that is shared by the dropdown adapter
 * and the suggestion click handler, and changes are reported through listener interfaces, EventBus
 * posts and notifyDataSetChanged.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectQuantificationActivity;
import com.project.buxiaosheng.View.pop.OutStockSelectPopup;
import com.project.buxiaosheng.View.pop.ProductColorPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class DirectBillingChilderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean, BaseViewHolder> {
    /**
     * Layout position of the row whose swipe menu was last opened or tapped, or -1 for none; it is
     * used to close that row when another one opens.
     */
    private int selectedPosition = -1;
    /**
     * When 1, no product search or dropdown is set up, no color click handler is set, and unit
     * clicks are ignored; the value is also handed to the price listener.
     */
    private int mode;
    private OnTotalClickListener totalClickListener;
    private OnDeleteListener deleteListener;
    private OnStockChangedListener stockListener;
    private ColorSelectValidator colorValidator;
    private OnPriceChangeListener priceChangeListener;
    private OnEditLongClickListener longClickListener;
    /**
     * View the color and stock popups are shown against.
     */
    private View anchorView;
    /**
     * Shared by every row: each search replaces its contents, and the dropdown and the suggestion
     * click handler both index into it by position.
     */
    private List<FunProductListEntity> suggestions = new ArrayList<>();
    /**
     * Replaced by a new popup on each color click.
     */
    private ProductColorPopup productPopup;

    /**
     * Fired by a long press on the price field, only when the context is DirectBillingActivity.
     */
    public interface OnEditLongClickListener {
        void onEditLongClick(int position);
    }

    /**
     * Returning false cancels a color choice before the row changes; when no validator is set,
     * every color choice is cancelled.
     */
    public interface ColorSelectValidator {
        boolean validate(long productColorId, int position);
    }

    /**
     * Receives the adapter's mode after the user edits a price.
     */
    public interface OnPriceChangeListener {
        void onPriceChange(int mode);
    }

    /**
     * Called after the stock popup is confirmed and the row's items, number and total have been
     * rebuilt.
     */
    public interface OnStockChangedListener {
        void onStockChanged();
    }

    /**
     * Called with the row position when its quantity view is tapped.
     */
    public interface OnTotalClickListener {
        void onTotalClick(int position);
    }

    /**
     * Called with the row position when its delete view is clicked; nothing happens if no listener
     * is set.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setLongClickListener(OnEditLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setColorValidator(ColorSelectValidator validator) {
        this.colorValidator = validator;
    }

    public void setStockListener(OnStockChangedListener listener) {
        this.stockListener = listener;
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setPriceChangeListener(OnPriceChangeListener listener) {
        this.priceChangeListener = listener;
    }

    public void setTotalClickListener(OnTotalClickListener listener) {
        this.totalClickListener = listener;
    }

    /**
     * anchorView must be attached to a window when a color is clicked, since both popups are shown
     * against it.
     */
    public DirectBillingChilderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean> data, int mode, View anchorView) {
        super(layoutResId, data);
        this.mode = mode;
        this.anchorView = anchorView;
    }

    /**
     * Handlers set up here look the entity up again through helper.getLayoutPosition() when they
     * fire, so they act on whatever row the recycled view holds at that moment.
     */
    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity.ProductListBean item) {
        final AutoCompleteTextView productInput = helper.getView(R.id.producttv);
        final TextView colorView = helper.getView(R.id.tv_color);
        TextView deleteView = helper.getView(R.id.tv_delete);
        EditText priceInput = helper.getView(R.id.et_price);
        final TextView quantityView = helper.getView(R.id.tv_count);
        TextView unitView = helper.getView(R.id.tv_unit);
        unitView.setText(item.getUnitName());
        // Gives unitBefore a starting value equal to the current unit when the row has none.
        if (TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getUnitBefore())) {
            mData.get(helper.getLayoutPosition()).setUnitBefore(mData.get(helper.getLayoutPosition()).getUnitName());
        }

        // 长按编辑
        priceInput.setOnLongClickListener(v -> {
            // Only DirectBillingActivity gets the long press; returning true consumes it in every
            // case.
            if (mContext instanceof DirectBillingActivity) {
                if (longClickListener != null) {
                    longClickListener.onEditLongClick(helper.getLayoutPosition());
                }
            }
            return true;
        });

        // 单位选择（量化）
        unitView.setOnClickListener(v -> {
            // An empty unit name means no product has been chosen yet. House type 0 opens
            // quantification through an EventBus "start_activity" post that carries the row as
            // JSON, its index and its storage type; any other house type only shows a toast.
            if (mode == 1) return;
            if (!TextUtils.isEmpty(item.getUnitName())) {
                if (item.getHouseType() == 0) {
                    Intent intent = new Intent(mContext, DirectQuantificationActivity.class);
                    intent.putExtra("entity", JsonUtils.toJson(mData.get(helper.getLayoutPosition())));
                    intent.putExtra("index", helper.getLayoutPosition());
                    intent.putExtra("type", mData.get(helper.getLayoutPosition()).getStroageType());
                    EventBus.getDefault().post(intent, "start_activity");
                } else {
                    Toasts.showShortToast(mContext, "使用虚拟仓库不能量化细码");
                }
            } else {
                Toasts.showShortToast(mContext, "请选择产品");
            }
        });

        // 删除
        deleteView.setOnClickListener(v -> {
            if (deleteListener != null) {
                // Cleared before the delete, because the rows after the deleted one shift position
                // and the stored index would point at a different row.
                selectedPosition = -1;
                deleteListener.onDelete(helper.getLayoutPosition());
            }
        });

        // Makes sure the item list exists; the quantity loop near the end of this method reads it
        // without a null check.
        if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
            mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
        }

        // 侧滑控制
        ((com.project.buxiaosheng.Widget.SwipeEditeLayout)helper.itemView).setOnSlide(new com.project.buxiaosheng.Widget.SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                if (isOpen) {
                    if (selectedPosition != -1) {
                        // findViewByPosition returns null when that row is off screen, and then
                        // there is no view to close.
                        com.project.buxiaosheng.Widget.SwipeEditeLayout prev = (com.project.buxiaosheng.Widget.SwipeEditeLayout)getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (prev != null) prev.close();
                    }
                    selectedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                if (selectedPosition != -1) {
                    com.project.buxiaosheng.Widget.SwipeEditeLayout prev = (com.project.buxiaosheng.Widget.SwipeEditeLayout)getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (prev != null) prev.close();
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });

        // 产品名称输入
        Object oldNameWatcher = productInput.getTag(R.id.producttv);
        // The old watcher is removed before setText, so restoring the saved name does not run the
        // clearing logic below and wipe the row.
        if (oldNameWatcher instanceof TextWatcher) productInput.removeTextChangedListener((TextWatcher) oldNameWatcher);
        productInput.setText(item.getProductName());
        // Any edit to the name text unbinds the product: id, color, rate, price and total are
        // reset, and unitBefore goes back to the current unit. A product is bound again only by
        // the suggestion click handler.
        TextWatcher nameWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each change starts a new server search.
                if (mode != 1) searchProducts(productInput);

                item.setProductColorId(0);
                item.setProductColorName("");
                item.setProductId(0);
                item.setRateType(0);
                item.setRateValue("");
                item.setUnitBefore(mData.get(helper.getLayoutPosition()).getUnitName());
                item.setProductName("");
                item.setPrice("");
                item.setTotal(0);

                // Empty text also clears the unit, the stock items and the shown color, unit,
                // quantity and price; the count becomes the list size, which is 0 after the clear.
                if (TextUtils.isEmpty(s.toString())) {
                    item.setUnitName("");
                    item.setUnitBefore("");
                    item.getItemList().clear();
                    colorView.setText("");
                    unitView.setText("");
                    quantityView.setText("0");
                    priceInput.setText("");
                    helper.setText(R.id.tv_totalcount, mData.get(helper.getLayoutPosition()).getItemList().size() + "");
                }
            }
        };
        productInput.addTextChangedListener(nameWatcher);
        productInput.setTag(R.id.producttv, nameWatcher);

        // 产品搜索下拉列表
        if (mode != 1) {
            // Makes the dropdown as wide as the screen.
            productInput.setDropDownWidth(FileUtils.getScreenWidth(mContext));
            productInput.setDropDownHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
            productInput.setAdapter(new ProductSuggestAdapter(mContext));

            // position indexes the shared suggestions list. The handler copies id, name, price,
            // rate, units and storage type into the row, then resets color, number and stock
            // items, because those belonged to the previous product.
            productInput.setOnItemClickListener((parentView, clickedView, position, id) -> {
                // The price is also stored directly below, because the price watcher saves text
                // only while the price field has focus.
                priceInput.setText(suggestions.get(position).getShearPrice());
                mData.get(helper.getLayoutPosition()).setProductId(suggestions.get(position).getId());
                mData.get(helper.getLayoutPosition()).setProductName(suggestions.get(position).getName());
                mData.get(helper.getLayoutPosition()).setPrice(suggestions.get(position).getShearPrice());
                mData.get(helper.getLayoutPosition()).setRateValue(suggestions.get(position).getRateValue());
                mData.get(helper.getLayoutPosition()).setRateType(suggestions.get(position).getRateType());
                mData.get(helper.getLayoutPosition()).setUnitBefore(suggestions.get(position).getUnitName());
                mData.get(helper.getLayoutPosition()).setUnitName(suggestions.get(position).getUnitName());
                mData.get(helper.getLayoutPosition()).setStroageType(suggestions.get(position).getStorageType());

                unitView.setText(suggestions.get(position).getUnitName());
                colorView.setText("");
                mData.get(helper.getLayoutPosition()).setProductColorId(0);
                mData.get(helper.getLayoutPosition()).setNumber("0");

                if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                    mData.get(helper.getLayoutPosition()).getItemList().clear();
                } else {
                    mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                }

                quantityView.setText("0");
                helper.setText(R.id.tv_totalcount, "0");
            });

            // Checks the typed name text, not the product id, before opening the color popup for
            // item's product id.
            colorView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(productInput.getText().toString())) {
                    productPopup = new ProductColorPopup(mContext, item.getProductId(), 0);
                    productPopup.showAtLocation(anchorView, Gravity.END, 0, 0);

                    productPopup.setOnProductSelectListener((colorItem, position) -> {
                        if (colorItem == null) return;
                        // Stops without any change when the color is null, no validator is set, or
                        // the validator rejects it.
                        if (colorValidator == null || !colorValidator.validate(colorItem.getId(), helper.getLayoutPosition())) return;

                        colorView.setText(colorItem.getName());
                        if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
                            mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                        }

                        // Stock items are cleared only when the color actually changes; picking
                        // the same color again keeps them, and their ids are then passed to the
                        // stock popup.
                        if (mData.get(helper.getLayoutPosition()).getProductColorId() != colorItem.getId()) {
                            if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                                mData.get(helper.getLayoutPosition()).getItemList().clear();
                            }
                            quantityView.setText("0");
                            helper.setText(R.id.tv_totalcount, "0");
                        }

                        mData.get(helper.getLayoutPosition()).setProductColorName(colorItem.getName());
                        mData.get(helper.getLayoutPosition()).setProductColorId(colorItem.getId());

                        // Joins the stock ids of the current items with commas; for example ids 12
                        // and 15 give "12,15", and an empty list gives "".
                        StringBuilder stockIds = new StringBuilder();
                        if (item.getItemList() != null && item.getItemList().size() > 0) {
                            for (int i = 0; i < item.getItemList().size(); i++) {
                                stockIds.append(item.getItemList().get(i).getStockId()).append(",");
                            }
                        }
                        String ids = stockIds.length() > 0 ? stockIds.deleteCharAt(stockIds.length()-1).toString() : "";

                        // Receives the product and color ids just stored, the position passed back
                        // by the color popup, and the joined stock ids.
                        OutStockSelectPopup popup = new OutStockSelectPopup(mContext, item.getProductId(), item.getProductColorId(), position, ids);
                        popup.showAtGravity(anchorView, Gravity.END);
                        // Rebuilds the row from all confirmed groups. House type is taken from the
                        // last group. Total counts entries when storage type is 1 and otherwise
                        // sums each entry's total; for example groups of 3 and 2 entries under
                        // type 1 give 5. Number is the string sum of the group numbers.
                        popup.setOnComfirmListener(list -> {
                            if (list == null) return;
                            if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
                                mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                            }

                            String qty = "0";
                            int total = 0;
                            mData.get(helper.getLayoutPosition()).getItemList().clear();
                            for (int i = 0; i < list.size(); i++) {
                                mData.get(helper.getLayoutPosition()).getItemList().addAll(list.get(i).getItemList());
                                mData.get(helper.getLayoutPosition()).setHouseType(list.get(i).getHouseType());

                                if (mData.get(helper.getLayoutPosition()).getStroageType() == 1) {
                                    total += list.get(i).getItemList().size();
                                } else {
                                    for (int j = 0; j < list.get(i).getItemList().size(); j++) {
                                        total += list.get(i).getItemList().get(j).getTotal();
                                    }
                                }
                                qty = NumberUtils.add(qty, list.get(i).getNumber());
                            }

                            mData.get(helper.getLayoutPosition()).setNumber(qty);
                            mData.get(helper.getLayoutPosition()).setTotal(total);

                            // The listener is told first, then the row position is posted as
                            // "save_bill_backup", and notifyDataSetChanged rebinds every row from
                            // the new item lists.
                            if (stockListener != null) stockListener.onStockChanged();
                            EventBus.getDefault().post(helper.getLayoutPosition(), "save_bill_backup");
                            notifyDataSetChanged();
                        });
                    });
                } else {
                    Toasts.showShortToast(mContext, "请先输入品名");
                }
            });
        }

        // The shown quantity and count are rebuilt from the stock items on every bind rather than
        // read from the row's number and total fields. Each item's show number goes through
        // is rounded to one decimal before it is added.
        helper.setText(R.id.tv_color, item.getProductColorName());
        // This count always sums each item's total, while the stock confirm handler counts entries
        // when storage type is 1, so tv_totalcount can change on the next bind.
        String quantity = "0";
        int total = 0;
        for (int i = 0; i < item.getItemList().size(); i++) {
            quantity = NumberUtils.add(quantity, NumberUtils.format(1, item.getItemList().get(i).getShowNumber()));
            total += item.getItemList().get(i).getTotal();
        }
        helper.setText(R.id.tv_totalcount, total + "");

        quantityView.setText(NumberUtils.format(1, quantity));
        // Same watcher swap as the name field: the old price watcher is removed before the saved
        // price is restored.
        Object oldPriceWatcher = priceInput.getTag(R.id.et_price);
        if (oldPriceWatcher instanceof TextWatcher) priceInput.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        priceInput.setText(item.getPrice());
        TextWatcher priceWatcher = new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only edits made while the price field has focus are saved and reported, so the
                // text set during bind or by a suggestion click does not call the listener.
                if (priceInput.isFocused()) {
                    mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                    if (priceChangeListener != null) {
                        priceChangeListener.onPriceChange(mode);
                    }
                }
            }
        };
        priceInput.addTextChangedListener(priceWatcher);
        priceInput.setTag(R.id.et_price, priceWatcher);

        // The tap is forwarded only when a total click listener is set.
        quantityView.setOnClickListener(v -> {
            if (totalClickListener != null) {
                totalClickListener.onTotalClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Does nothing for empty text. Otherwise sends searchName with signed parameters, runs the
     * request on the io scheduler and handles the result on the main thread.
     */
    private void searchProducts(final AutoCompleteTextView input) {
        if (!TextUtils.isEmpty(input.getText().toString())) {
            Map<String, Object> params = new HashMap<>();
            params.put("searchName", input.getText().toString());
            Map<String, Object> signed = SignedParamsBuilder.getInstance().buildParams(mContext, params);

            new ProductApiImpl().getFunProductList(signed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) { }

                        @Override
                        public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                            super.onNext(response);
                            // Only code 200 with non-null data replaces the suggestions; any other
                            // reply shows the server message and keeps the old list. The cast
                            // below holds because this method is called only when mode != 1, where
                            // the input gets a ProductSuggestAdapter.
                            if (response.getCode() == 200 && response.getData() != null) {
                                suggestions.clear();
                                suggestions.addAll(response.getData());
                                ((ProductSuggestAdapter) input.getAdapter()).notifyDataSetChanged();
                            } else {
                                Toasts.showShortToast(mContext, response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Network or parsing failures show a fixed toast, and the suggestions
                            // stay as they were.
                            Toasts.showShortToast(mContext, "获取产品失败");
                        }
                    });
        }
    }

    /**
     * Dropdown adapter that reads the outer suggestions list directly. getItem returns the product
     * name, which AutoCompleteTextView turns into the text put in the field when an entry is
     * picked.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int position) {
            return suggestions.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            return new ProductFilter();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder holder;
            if (convertView == null) {
                // Inflated with a null parent, so the root view's layout parameters from the XML
                // are not applied.
                convertView = inflater.inflate(R.layout.item_drop_sel_product, null, false);
                holder = new SuggestViewHolder();
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.aliasView = convertView.findViewById(R.id.keyword);
                convertView.setTag(holder);
            } else {
                holder = (SuggestViewHolder) convertView.getTag();
            }
            // Shows each suggestion's name with its alias under it.
            holder.nameView.setText(suggestions.get(position).getName());
            holder.aliasView.setText(suggestions.get(position).getAlias());
            return convertView;
        }

        private class SuggestViewHolder {
            public TextView nameView;
            public TextView aliasView;
        }

        /**
         * Filters nothing locally: the server search already matched the text, so every result in
         * suggestions is passed through as-is.
         */
        private class ProductFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only refreshes the dropdown; the list contents are set by the search callback.
                if (suggestions != null) {
                    notifyDataSetChanged();
                }
            }
        }
    }
}
