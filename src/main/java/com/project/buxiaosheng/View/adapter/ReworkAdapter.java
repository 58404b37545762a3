/*
 * Edits a list of rework rows. In each row a product is picked through an auto-complete box and a
 * color through a popup, and stock comes from a separate selection screen that fills the row's
 * house list. convert wires each row's listeners and recomputes the row's total count and weight
 * from its house list, writing both back into mData. Product suggestions come from one list shared
 * by all rows, which the filter refills from ReworkActivity.getProducts() on each query. Stock
 * selection first calls OrderApi.queryCollectValue with the activity's paId; on a non-empty result
 * it posts an intent on EventBus. mContext is cast to ReworkActivity throughout.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.Entity.ReworkEntity;
import com.project.buxiaosheng.View.activity.weaving.ReworkActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectStockActivity;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class ReworkAdapter extends BaseQuickAdapter<ReworkEntity, BaseViewHolder> {

    /**
     * Adapter position of the row whose swipe menu is recorded as open; -1 means none.
     */
    private int selectedPosition = -1;

    /**
     * Suggestion source shared by every row's ProductSuggestAdapter. Its filter clears and refills
     * this object, and product item clicks index into it.
     */
    private List<FunProductListEntity> productList = new ArrayList<>();


    public ReworkAdapter(int layoutResId, @Nullable List<ReworkEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkEntity entity) {

        final SwipeEditeLayout swipeLayout = holder.getView(R.id.swipeLayout);
        final AutoCompleteTextView productTv = holder.getView(R.id.tv_product);
        final TextView colorTv = holder.getView(R.id.tv_color);
        final TextView totalTv = holder.getView(R.id.tv_total);
        final TextView valueTv = holder.getView(R.id.tv_value);

        // Clears the open-row record and removes the row. It then rebinds every later row so their
        // holders report updated positions.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            selectedPosition = -1;
            mData.remove(holder.getLayoutPosition());
            notifyItemRemoved(holder.getLayoutPosition());
            notifyItemRangeChanged(holder.getLayoutPosition(), mData.size() - holder.getLayoutPosition());
        });

        // Keeps at most one swipe menu open. Opening a row closes the previously recorded one,
        // looked up by its adapter position; the lookup is skipped when it returns null.
        swipeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                if (isOpen) {
                    if (selectedPosition != -1) {
                        SwipeEditeLayout oldSwipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (oldSwipeEditeLayout != null) {
                            oldSwipeEditeLayout.close();
                        }
                    }
                    selectedPosition = holder.getLayoutPosition();
                } else {
                    selectedPosition = -1;
                }
            }

            // A tap closes the recorded row and records this one, even when this row's menu is not
            // open.
            @Override
            public void onTap() {
                if (selectedPosition != -1) {
                    SwipeEditeLayout oldSwipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (oldSwipeEditeLayout != null) {
                        oldSwipeEditeLayout.close();
                    }
                }
                selectedPosition = holder.getLayoutPosition();
            }
        });

        productTv.setText(entity.getProductName());
        colorTv.setText(entity.getProductColorName());
        // Built on every bind over the same productList, so the index i in the click listener
        // below points into whatever the latest filter left there.
        ProductSuggestAdapter adapter = new ProductSuggestAdapter(mContext, productList);
        productTv.setAdapter(adapter);

        // Picking a product sets the color id to 0 and clears the color text. It also empties the
        // row's house list and the shown totals, because the stock was chosen for the previous
        // product.
        productTv.setOnItemClickListener((adapterView, view, i, l) -> {
            productTv.setText(productList.get(i).getName());
            mData.get(holder.getLayoutPosition()).setProductName(productList.get(i).getName());
            mData.get(holder.getLayoutPosition()).setProductId(productList.get(i).getId());
            mData.get(holder.getLayoutPosition()).setProductColorId(0L);
            colorTv.setText("");
            if (mData.get(holder.getLayoutPosition()).getHouseList() != null) {
                mData.get(holder.getLayoutPosition()).getHouseList().clear();
                totalTv.setText("");
                valueTv.setText("");
            }
        });

        colorTv.setOnClickListener(view -> {
            // Both typed text and a picked product id are required. Typing without choosing a
            // suggestion leaves the stored id unchanged.
            if (TextUtils.isEmpty(productTv.getText().toString()) || mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先输入品名");
            } else {
                // The popup gets the product id from the entity captured at bind time, while the
                // picked color is written through the current position.
                ColorSearchPopup colorSearchPop = new ColorSearchPopup(mContext, entity.getProductId());
                colorSearchPop.showAtLocation(colorTv, Gravity.END, 0, 0);
                colorSearchPop.setOnColorPickedListener(funColorListEntity -> {
                    if (funColorListEntity != null) {
                        colorTv.setText(funColorListEntity.getName());
                        mData.get(holder.getLayoutPosition()).setProductColorName(funColorListEntity.getName());
                        mData.get(holder.getLayoutPosition()).setProductColorId(funColorListEntity.getId());
                    }
                });
            }
        });

        // The total and weight fields share one path: a product and a color must both be picked
        // before stock can be chosen.
        totalTv.setOnClickListener(view -> {
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先选择产品");
                return;
            }

            if (mData.get(holder.getLayoutPosition()).getProductColorId() == 0) {
                Toasts.showShortToast(mContext, "请选择颜色");
                return;
            }
            openSelectStock(mData.get(holder.getLayoutPosition()).getProductId(),
                    mData.get(holder.getLayoutPosition()).getProductColorId(),
                    mData.get(holder.getLayoutPosition()).getProductName(),
                    mData.get(holder.getLayoutPosition()).getProductColorName(),
                    holder.getLayoutPosition());

        });

        valueTv.setOnClickListener(view -> {
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先选择产品");
                return;
            }

            if (mData.get(holder.getLayoutPosition()).getProductColorId() == 0) {
                Toasts.showShortToast(mContext, "请选择颜色");
                return;
            }
            openSelectStock(mData.get(holder.getLayoutPosition()).getProductId(),
                    mData.get(holder.getLayoutPosition()).getProductColorId(),
                    mData.get(holder.getLayoutPosition()).getProductName(),
                    mData.get(holder.getLayoutPosition()).getProductColorName(),
                    holder.getLayoutPosition());
        });

        //统计一下总数和重量
        if (entity.getHouseList() != null) {
            int total = 0;
            String weight = "0";
            for (int i = 0; i < entity.getHouseList().size(); i++) {
                // Totals go through Integer.parseInt, so a non-integer total throws
                // NumberFormatException. Weights stay strings and are summed with NumberUtils.add,
                // starting from "0". Example: totals "2" and "3" give 5. Both sums are then
                // written back to the item.
                total += Integer.parseInt(entity.getHouseList().get(i).getTotal());
                weight = NumberUtils.add(weight, entity.getHouseList().get(i).getValue());
            }
            totalTv.setText(String.valueOf(total));
            mData.get(holder.getLayoutPosition()).setTotal(String.valueOf(total));
            mData.get(holder.getLayoutPosition()).setValue(weight);
            valueTv.setText(weight);
        }
    }

    /**
     * Requires mContext to be a ReworkActivity. A paId of 0 stops the request with a toast.
     */
    private void openSelectStock(long productId, long productColorId, String product, String productColor, int position) {
        final long paId = ((ReworkActivity) mContext).getPaId();
        if (paId == 0) {
            Toasts.showShortToast(mContext, "指示单错误");
            return;
        }

        // The three ids are signed through SignedParamsBuilder before the call.
        final Map<String, Object> params = new HashMap<>(16);
        params.put("paId", paId);
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        final Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(mContext, params);
        OrderApi api = new OrderApi();
        // The query runs on the io scheduler, and its result is handled on the main thread, where
        // views and mData are touched.
        api.queryCollectValue(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCollectValueEntity>>>(mContext) {
                    @Override
                    public void onNext(BaseResponse<List<QueryCollectValueEntity>> byaQueryEntityBaseResponse) {
                        super.onNext(byaQueryEntityBaseResponse);
                        ((ReworkActivity) mContext).dismissDialog();
                        if (byaQueryEntityBaseResponse.getCode() == 200) {
                            if (byaQueryEntityBaseResponse.getData() != null && byaQueryEntityBaseResponse.getData().size() > 0) {
                                //查询库存成功跳转
                                StringBuilder stockIds = new StringBuilder();
                                // Collects the stock ids of every row, not only this one, into a
                                // comma-separated string. Example: rows holding stocks 11, 12 and
                                // 20 give "11,12,20" once the trailing comma is cut.
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mData.get(i).getHouseList() != null) {
                                        for (int j = 0; j < mData.get(i).getHouseList().size(); j++) {
                                            stockIds.append(mData.get(i).getHouseList().get(j).getStockId()).append(",");
                                        }
                                    }
                                }
                                // The length check stops a delete with a negative start when no
                                // row has stock.
                                if (stockIds.length() > 0) {
                                    stockIds.delete(stockIds.length() - 1, stockIds.length());
                                }
                                // The intent carries the query result as JSON, the chosen names
                                // and the row position. It is not started here: it is posted on
                                // EventBus under the tag "start_activity", so a subscriber to that
                                // tag has to launch it.
                                Intent intent = new Intent(mContext, SelectStockActivity.class);
                                intent.putExtra("entity", JsonUtils.toJson(byaQueryEntityBaseResponse.getData()));
                                intent.putExtra("ids", stockIds.toString());
                                intent.putExtra("product", product);
                                intent.putExtra("productColor", productColor);
                                intent.putExtra("position", position);
                                EventBus.getDefault().post(intent, "start_activity");
                            } else {
                                Toasts.showShortToast(mContext, "当前无收货库存");
                            }
                        } else {
                            // Any code other than 200 shows the server's message.
                            Toasts.showShortToast(mContext, byaQueryEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Adds a generic toast after the base observer's own error handling.
                        Toasts.showShortToast(mContext, "获取数据出错");
                    }
                });
    }

    /**
     * Suggestion adapter for the product AutoCompleteTextView. products is the same list object as
     * the outer productList, so filtering changes what every row shows and indexes.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {

        private Context context;

        private LayoutInflater inflater;

        private List<FunProductListEntity> products;


        public ProductSuggestAdapter(Context context, List<FunProductListEntity> list) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.products = list;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the product name, which AutoCompleteTextView's default result conversion
            // writes into the text field.
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses holders: the layout is inflated once per recycled view, and its TextView is
            // cached in the tag.
            ViewHolder viewHolder = null;

            if (convertView == null) {

                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null, false);

                viewHolder = new ViewHolder();

                viewHolder.nameView = convertView.findViewById(android.R.id.text1);

                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();

            }

            viewHolder.nameView.setText(products.get(position).getName());

            return convertView;

        }

        @Override
        public Filter getFilter() {

            // Creates a fresh filter on each call; the filter keeps no state of its own.
            Filter filter = new ProductFilter();

            return filter;

        }


        private class ViewHolder {
            public TextView nameView;

        }

        private class ProductFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                //全部数据和过滤后的数据
                List<FunProductListEntity> list = new ArrayList<>();
                List<FunProductListEntity> newValues = new ArrayList<>();
                list.addAll(((ReworkActivity) context).getProducts());

                if (prefix != null) {
                    for (int i = 0; i < list.size(); i++) {
                        //模糊搜索
                        if (list.get(i).getName().toUpperCase().contains(prefix.toString().toUpperCase())) {
                            newValues.add(list.get(i));
                        } else if (list.get(i).getAlias().toUpperCase().contains(prefix.toString().toUpperCase())) {
                            newValues.add(list.get(i));
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
                return results;
            }

            /**
             * The shared list is always emptied, and notifyDataSetChanged is called after clearing
             * and for each match added.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<FunProductListEntity> list = (List<FunProductListEntity>) results.values;
                if (products == null) {
                    products = new ArrayList<>();
                }
                if (products.size() > 0) {
                    products.clear();
                    notifyDataSetChanged();
                }
                // Matches are added into the existing list instead of replacing it, which keeps
                // products the same object as productList, the list the item click reads.
                if (list != null && list.size() > 0) {
                    for (FunProductListEntity data : list) {
                        products.add(data);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
