/*
 * Backs an editable list of virtual order lines held in mData. Each row has a product
 * auto-complete field, a color picker, number and price fields, and a swipe-to-reveal delete.
 * Typing a product name fires a server search, and its results replace the shared products list
 * that every row's dropdown reads. Choosing a product fills in its name, id and price and clears
 * the color. Number and price edits write straight into mData and post EventBus events so the
 * owner can recompute totals. expandedPosition tracks the one row whose swipe menu is open, so
 * that opening or tapping another row closes it first.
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
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.R;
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

public class ElectronicVirtualOrderAdapter extends BaseQuickAdapter<VirtualOrderEntity, BaseViewHolder> {

    /**
     * Holds -1 when no swipe menu is open. Otherwise it holds a layout position, which is why
     * deleting a row resets it.
     */
    private int expandedPosition = -1; // 当前展开的位置

    /**
     * Anchor view for the color popup, shown at its END gravity.
     */
    private View parentView;
    private ColorSearchPopup colorPopup;
    /**
     * Shared by every row. Each row's dropdown adapter wraps this same list object, so a search
     * from any row changes the suggestions for all of them.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    public ElectronicVirtualOrderAdapter(int layoutResId, @Nullable List<VirtualOrderEntity> data, View view) {
        super(layoutResId, data);
        this.parentView = view;
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualOrderEntity item) {
        AutoCompleteTextView etProduct = helper.getView(R.id.et_product);
        TextView tvColor = helper.getView(R.id.tv_color);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvPrice = helper.getView(R.id.et_price);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        // Used as the dropdown width, so suggestions span the full screen width.
        int width = (FileUtils.getScreenWidth(mContext));
        //绑定一些数据
        tvColor.setText(item.getProductColor());
        etProduct.setText(item.getProductName());
        tvNumber.setText(item.getNumber());
        tvPrice.setText(item.getPrice());
        // A new dropdown adapter is made on every bind, but it always wraps the shared products
        // list.
        etProduct.setAdapter(new ProductDropdownAdapter(mContext, products)); //声明适配器
        etProduct.setDropDownWidth(width);//下拉提示框的宽度
        etProduct.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//下拉提示框的高度设置
        //点击下拉时的监听事件
        etProduct.setOnItemClickListener((parent, view, position, id) -> {
            // Writes go to mData at the holder's current layout position, read when the click
            // happens. This is the row under the user even after other rows have moved.
            mData.get(helper.getLayoutPosition()).setProductName(products.get(position).getName());
            mData.get(helper.getLayoutPosition()).setProductId(products.get(position).getId());
            mData.get(helper.getLayoutPosition()).setPrice(products.get(position).getShearPrice());
            tvPrice.setText(products.get(position).getShearPrice());
            //品名变化，清空颜色
            mData.get(helper.getLayoutPosition()).setProductColorId(0);
            mData.get(helper.getLayoutPosition()).setProductColor("");
            tvColor.setText("");
        });

        // Each text change starts a product search. If the text no longer equals the stored name,
        // the typed name is stored and the product id and color drop to 0. This stops a typed name
        // from keeping an earlier product's id or color.
        RowWatchers.replace(etProduct, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // A search is fired for every text change. searchProducts returns early when the
                // text is empty.
                searchProducts(etProduct); // 搜索并更新建议列表
                // The equality check means text that already matches the stored name keeps its
                // product id and color.
                if (!editable.toString().equals(mData.get(helper.getLayoutPosition()).getProductName())) {
                    mData.get(helper.getLayoutPosition()).setProductName(editable.toString());
                    mData.get(helper.getLayoutPosition()).setProductId(0);
                    mData.get(helper.getLayoutPosition()).setProductColorId(0);
                    mData.get(helper.getLayoutPosition()).setProductColor("");
                    tvColor.setText("");
                }
            }
        });

        //删除此条订单
        tvDelete.setOnClickListener(v -> {
            // Deleting shifts the positions below this row, so the open-menu position is reset.
            // The whole list is then rebound instead of notifying a single removal.
            expandedPosition = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean ifOpen) {
                // 当左滑菜单开启时，记录展开的位置
                if (ifOpen) {
                    // Only one swipe menu may be open. The old one is closed through its view if
                    // that view is still laid out.
                    if (expandedPosition != -1) {
                        // 关闭之前展开的左滑菜单
                        SwipeEditeLayout expandedItemView = findExpandedView();
                        if (expandedItemView != null) {
                            expandedItemView.close();
                        }

                    }
                    // Records the newly opened row so the next open or tap can close it.
                    expandedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap also closes any open menu and records this row's position, even when this
                // row's own menu was not opened.
                if (expandedPosition != -1) {
                    // 关闭之前展开的左滑菜单
                    SwipeEditeLayout expandedItemView = findExpandedView();
                    if (expandedItemView != null) {
                        expandedItemView.close();
                    }

                }
                expandedPosition = helper.getLayoutPosition();
            }

        });

        // Registered through RowWatchers.replace, like the product and number watchers.
        RowWatchers.replace(tvPrice, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // An emptied price field is stored as "0" instead of an empty string. For example,
                // clearing "12.5" stores "0" before update_price is posted.
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setPrice("0");
                }

                //通知全部重新计算
                EventBus.getDefault().post("", "update_price");

            }
        });

        tvColor.setOnClickListener(v -> {
            // The color picker needs text in the product field. The popup gets the stored
            // productId, which is 0 when the name was typed but not picked from the suggestions.
            if (!TextUtils.isEmpty(etProduct.getText().toString())) {
                colorPopup = new ColorSearchPopup(mContext, mData.get(helper.getLayoutPosition()).getProductId());
                colorPopup.showAtLocation(parentView, Gravity.END, 0, 0);
                colorPopup.setOnColorPickedListener(colorEntity -> {
                    // A null pick leaves the current color unchanged.
                    if (colorEntity != null) {
                        tvColor.setText(colorEntity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColor(colorEntity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColorId(colorEntity.getId());
                    }
                });
            } else {
                Toasts.showShortToast(mContext, "请先输入品名");
            }

        });

        //数量变化通知
        RowWatchers.replace(tvNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is stored exactly as typed, including an empty string. Both
                // update_total and update_price are posted after every change.
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                //通知全部重新计算
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
            }
        });
    }


    /**
     * Returns null when no holder exists for expandedPosition, for example when that row is
     * scrolled off. The cast relies on item views being SwipeEditeLayout, as convert already
     * assumes.
     */
    private SwipeEditeLayout findExpandedView() {
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForLayoutPosition(expandedPosition);
        return holder == null ? null : (SwipeEditeLayout) holder.itemView;
    }

    private void searchProducts(AutoCompleteTextView etProduct) {
        //没有品名时不搜索
        if (TextUtils.isEmpty(etProduct.getText().toString())) {
            // With no text there is no request, so the previous suggestions stay in the shared
            // list.
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("searchName", etProduct.getText().toString());
        // The search term is passed through SignedParamsBuilder before the request is made.
        Map<String, Object> requestParams = SignedParamsBuilder.getInstance().buildParams(mContext, paramMap);
        // The request runs on the io scheduler and the results are handled on the Android main
        // thread, where the adapter can be changed.
        new ProductApiImpl().getFunProductList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // On code 200 with data, the list is cleared and refilled in place, so
                        // every row adapter holding the same reference sees the new items. Any
                        // other response shows its message as a toast.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());
                            ((ProductDropdownAdapter) etProduct.getAdapter()).notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves the current suggestions unchanged and shows a
                        // fixed toast.
                        Toasts.showShortToast(mContext, "获取产品失败");
                    }
                });
    }

    /**
     * Shows each product's name and alias in the dropdown. It reads the list it was given, which
     * is the outer adapter's shared products list.
     */
    private class ProductDropdownAdapter extends BaseAdapter implements Filterable {

        private List<FunProductListEntity> products;
        private LayoutInflater inflater;

        public ProductDropdownAdapter(Context context, List<FunProductListEntity> products) {
            inflater = LayoutInflater.from(context);
            this.products = products;
        }


        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string. The dropdown uses this value when a suggestion is chosen.
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions. No stable product id is exposed here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder mViewHolder;
            // New rows are inflated once and their views cached in the tag, so recycled dropdown
            // rows skip findViewById.
            if (convertView == null) {
                //自定义适配器样式布局文件
                convertView = inflater.inflate(R.layout.item_product_dropdown_layout, null, false);
                mViewHolder = new ItemViewHolder();

                mViewHolder.name = convertView.findViewById(R.id.tv_name);
                mViewHolder.alias = convertView.findViewById(R.id.tv_alias);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ItemViewHolder) convertView.getTag();
            }
            // 绑定数据
            mViewHolder.name.setText(products.get(position).getName());
            mViewHolder.alias.setText(products.get(position).getAlias());

            return convertView;
        }

        // 缓存条目中的控件
        private class ItemViewHolder {

            public TextView name;
            public TextView alias;
        }

        @Override
        public android.widget.Filter getFilter() {
            return new ProductFilter();
        }

        /**
         * Does no filtering. It returns the whole list, so the suggestions are exactly what the
         * last server search returned, whatever has been typed since.
         */
        private class ProductFilter extends android.widget.Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = products;
                results.count = products.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Every publish triggers a refresh of the dropdown.
                if (products != null) {
                    notifyDataSetChanged();
                }
            }
        }

    }
}
