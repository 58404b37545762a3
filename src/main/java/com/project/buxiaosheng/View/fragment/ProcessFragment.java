/*
 * Builds a processing order for one existing order. On load it fetches the order's product groups
 * and a vendor list; the user then picks a process type, a vendor through autocomplete, an
 * assignee and, for each cloth row, a product and a color, and everything is submitted in one
 * signed request. The product groups form a nested list (group, item, cloth, picked entries) that
 * AssignedProcessAdapter renders from the same list object. groupIndex, itemIndex and clothIndex
 * record the last tapped cloth row, so the color popup, the product picker result and the total
 * counter all act on that row. A successful create posts "update_list" and closes the host
 * activity.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductActivity;
import com.project.buxiaosheng.View.adapter.AssignedProcessAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup2;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProcessFragment extends BaseFragment {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_process_type)
    TextView tvProcessType;
    @BindView(R.id.tv_need_total)
    TextView tvNeedTotal;
    @BindView(R.id.tv_num_total)
    TextView tvNumTotal;
    @BindView(R.id.ll_demand_total)
    LinearLayout llDemandTotal;
    @BindView(R.id.et_assigned_person)
    TextView etAssignedPerson;
    @BindView(R.id.rv_assigned)
    RecyclerView rvAssigned;
    @BindView(R.id.et_process_info)
    AutoCompleteTextView etProcessInfo;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_select_process)
    LinearLayout llSelectProcess;
    @BindView(R.id.ll_select_person)
    LinearLayout llSelectPerson;

    /**
     * The adapter holds this same list object, so the list is cleared and refilled rather than
     * replaced, and changes appear only after notifyDataSetChanged.
     */
    private List<StoreProductListEntity> items = new ArrayList<>();
    /**
     * Read from the "id" argument in initViews; it stays -1 until then.
     */
    private long orderId = -1L;
    /**
     * Assignee id returned by SelectMemberActivity; -1 means none is picked, and
     * createProcessOrder refuses to submit.
     */
    private int personId = -1;

    private ChoiceListDialog typePopup;

    /**
     * Path to the cloth row last tapped in the adapter: the group, the item within it and the
     * cloth within that item. The adapter callbacks write these before the color popup or product
     * picker opens, and later callbacks and updateTotalNum read them, so a tap on another row
     * redirects those results.
     */
    private int clothIndex = 0;
    private int itemIndex = 0;
    private int groupIndex = 0;

    /**
     * Stays -1 until a suggestion is picked in etProcessInfo; typed text alone never sets it, and
     * an edit after a pick resets it.
     */
    private int factoryId = -1;

    private AssignedProcessAdapter processAdapter;
    private ColorSearchPopup2 colorPopup;
    /**
     * Backing list for colorPopup; loadColors refills it in place and then tells the popup to
     * refresh.
     */
    private List<FunColorListEntity> colors = new ArrayList<>();

    /**
     * Full vendor list from loadFactories; the autocomplete filter copies it as its source on
     * every query.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();
    /**
     * Filtered list shown in the autocomplete. It is the same object as the adapter's vendorList,
     * so publishResults rewrites it, and item-click positions index into it.
     */
    private List<FunVendorListEntity> factories = new ArrayList<>();
    /**
     * Choices for typePopup; each one pairs a label with the machiningType value it sets.
     */
    private List<OptionItem> processTypes = new ArrayList<>();
    /**
     * 1印花，2复合，3洗水，4烫金，5染色，6织布，7压花，8烧花
     */
    private int machiningType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_process;
    }

    /**
     * The order id is stored under "id" in the arguments, where initViews reads it back, because a
     * fragment's arguments survive recreation by the system.
     */
    public static ProcessFragment newInstance(long orderId) {
        Bundle args = new Bundle();
        args.putLong("id", orderId);
        ProcessFragment fragment = new ProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Starts both requests; their responses fill items and vendors independently, in whatever
        // order they return.
        loadOrderProducts();
        loadFactories();
    }

    @Override
    protected void initViews() {
        // The list is filled only when empty, so a second initViews call on the same instance does
        // not append duplicate types.
        if (processTypes.size() == 0) {
            processTypes.add(new OptionItem("印花", 1));
            processTypes.add(new OptionItem("复合", 2));
            processTypes.add(new OptionItem("洗水", 3));
            processTypes.add(new OptionItem("烫金", 4));
            processTypes.add(new OptionItem("染色", 5));
            processTypes.add(new OptionItem("织布", 6));
            processTypes.add(new OptionItem("压花", 7));
            processTypes.add(new OptionItem("烧花", 8));
        }
        typePopup = new ChoiceListDialog(activity, processTypes);
        typePopup.setOnChoiceListSelectListener(item -> {
            // A null choice leaves the current type and its label unchanged.
            if (item != null) {
                machiningType = item.getValue();
                tvProcessType.setText(item.getText());
            }
        });
        orderId = getArguments().getLong("id");
        rvAssigned.setLayoutManager(new LinearLayoutManager(activity));
        rvAssigned.setNestedScrollingEnabled(false);
        processAdapter = new AssignedProcessAdapter(R.layout.item_assigned_info, items, mRootView);
        processAdapter.bindToRecyclerView(rvAssigned);

        etProcessInfo.setAdapter(new VendorAdapter2(factories));
        // The vendor is taken from factories at the clicked position, which matches the shown row
        // because the filter has already rewritten factories. Its address, contact and phone go
        // into the form.
        etProcessInfo.setOnItemClickListener((parent, view, position, id) -> {
            etAddress.setText(factories.get(position).getAddress());
            tvContact.setText(factories.get(position).getContactName());
            etPhone.setText(factories.get(position).getMobile());
            factoryId = factories.get(position).getId();
        });
        // Any edit of the name drops the picked vendor; a pick writes the name first and then
        // sets factoryId again.
        etProcessInfo.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                factoryId = -1;
            }
        });

        colorPopup = new ColorSearchPopup2(activity, colors);
        // Dismissing the popup resets the activity's background dim to 1f.
        colorPopup.setOnDismissListener(() -> activity.setBackgroundDim(1f));
        // A search typed in the popup reloads colors for the current cloth's product, using the
        // typed key.
        colorPopup.setOnSearchListener(key -> loadColors(items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getProductId(), key));
        colorPopup.setOnColorSelectListener(item -> {
            // Writes the chosen color onto the current cloth row and clears the entries already
            // picked under it, so they do not carry over to the new color; the null check covers
            // rows that never had a list.
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColor(item.getName());
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColorId(item.getId());
            if (items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList() != null) {
                items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList().clear();
            }
            processAdapter.notifyDataSetChanged();
            colorPopup.dismiss();
        });

        processAdapter.setListener(new AssignedProcessAdapter.OnProcessActionListener() {
            @Override
            public void onColorClick(int groupPosition, int itemPosition, int clothPosition) {
                groupIndex = groupPosition;
                itemIndex = itemPosition;
                clothIndex = clothPosition;
                // A productId of -1 means no product is picked for the row yet. Otherwise colors
                // are requested with an empty key, and the popup opens only after loadColors
                // receives a non-empty list.
                if (items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getProductId() != -1)
                    loadColors(items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getProductId(), "");
                else showToast("请先选择品名");
            }

            @Override
            public void onProductClick(int groupPosition, int itemPosition, int clothPosition) {
                groupIndex = groupPosition;
                itemIndex = itemPosition;
                clothIndex = clothPosition;
                // The product picker is opened with "type" 2 and request code 2; its result
                // arrives in onActivityResult, which writes the product onto the row saved here.
                Intent intent = new Intent(activity, SelectProductActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
            }
        });

    }

    @OnClick({R.id.ll_select_process, R.id.ll_select_person, R.id.tv_create})
    public void onViewClicked(View view) {
        // The assignee picker uses request code 1. Create runs only after the user confirms the
        // dialog; cancel just closes it.
        switch (view.getId()) {
            case R.id.ll_select_person:
                Intent intent = new Intent(activity, SelectMemberActivity.class);
                intent.putExtra("title", "选择指派人");
                intent.putExtra("type", 2);
                startIntentForResult(intent, 1);
                break;
            case R.id.ll_select_process:
                typePopup.showList();
                break;
            case R.id.tv_create:
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("确认填写信息是否正确？");
                dialog.setOnConfirmListener(() -> {
                    createProcessOrder();
                });
                dialog.setOnCancelListener(() -> {
                    dialog.dismiss();
                });
                dialog.show();
                break;

        }
    }

    @Subscriber(tag = "update_total", mode = ThreadMode.MAIN)
    public void updateTotalNum(String msg) {
        // Sums the number of every picked entry across all cloths of the current item only,
        // starting from "0" and folding each value in with NumberUtils.add, which keeps the
        // running total as a string.
        String total = "0";
        for (int i = 0; i < items.get(groupIndex).getItemList().get(itemIndex).getCloths().size(); i++) {
            List<OutStorageSelectEntity> clothList = items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(i).getItemList();
            for (int j = 0; j < clothList.size(); j++) {
                total = NumberUtils.add(total, clothList.get(j).getNumber());
            }
        }
        tvNumTotal.setText(String.valueOf("总数量:" + total));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is taken as an assignee. The name is shown and the id
        // is stored, falling back to -1 when the extra is missing.
        if (requestCode == 1 && resultCode == 2) {
            etAssignedPerson.setText(data.getStringExtra("name"));
            personId = data.getIntExtra("id", -1);
        }

        if (requestCode == 2 && resultCode == 1) {
            // The picked product replaces the row's product. The color name is reset to empty, the
            // color id to -1, and the picked entries are cleared, since all of them belonged to
            // the old product; onColorClick then allows loading colors for the new product.
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductId(entity.getProductId());
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductName(entity.getProductName());
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setStorageType(entity.getStorageType());
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColor("");
            items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColorId(-1);
            if (items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList() != null)
                items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList().clear();
            processAdapter.notifyDataSetChanged();
        }
    }


    private void loadOrderProducts() {
        // Returns early when the fragment has no activity, because both the user info lookup and
        // the signing step need it.
        if (activity == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("orderId", orderId);
        // SignedParamsBuilder turns companyId and orderId into the final request map.
        Map<String, Object> lastMap = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new OrderApi().getProcessProductList(lastMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StoreProductListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<StoreProductListEntity>> baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                if (items.size() > 0) items.clear();
                                items.addAll(baseResponse.getData());
                                processAdapter.notifyDataSetChanged();
                                // Sums each group's totalNumber; for example, groups of 10, 20 and
                                // 5 show "总需求量:35".
                                int total = 0;
                                for (int i = 0; i < items.size(); i++) {
                                    total += items.get(i).getTotalNumber();
                                }
                                tvNeedTotal.setText("总需求量:" + total);
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    private void loadFactories() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        // "type" 2 is sent with the vendor query. Results land in vendors, which the filter reads,
        // and not in factories directly.
        map.put("type", 2);
        Map<String, Object> lastMap = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new VendorRepositoryImpl().fetchFunVendorList(lastMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                if (vendors.size() > 0) vendors.clear();
                                vendors.addAll(baseResponse.getData());
                            } else showToast(baseResponse.getMessage());
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    private void createProcessOrder() {
        // The checks run in a fixed order and stop at the first missing value: process type, then
        // a picked vendor, then an assignee.
        if (machiningType == 0) {
            showToast("请选择加工类型");
            return;
        }
        if (factoryId == -1) {
            showToast("请输入筛选加工商");
            return;
        }
        if (personId == -1) {
            showToast("请选择指派人");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("factoryId", factoryId);
        map.put("initiatorId", UserManager.getInstance().getUserId(activity));
        map.put("machiningType", machiningType);
        List<OutStorageSelectEntity> clothLists = new ArrayList<>();
        if (items.size() > 0)
        for (int i = 0; i < items.get(groupIndex).getItemList().get(itemIndex).getCloths().size(); i++) {
            clothLists.addAll(items.get(groupIndex).getItemList().get(itemIndex).getCloths().get(i).getItemList());
        }

        map.put("orderId", orderId);

        // every product item carries all cloths of its entries
        for (int groups = 0; groups < items.size(); groups++) {
            for (int item = 0; item < items.get(groups).getItemList().size(); item++) {
                List<OutStorageSelectEntity> cloths = new ArrayList<>();
                for (int cloth = 0; cloth < items.get(groups).getItemList().get(item).getCloths().size(); cloth++) {
                    cloths.addAll(items.get(groups).getItemList().get(item).getCloths().get(cloth).getItemList());
                }
                // Each item's clothList is rebuilt from scratch on every submit, so a retry after
                // a failed request does not accumulate duplicate entries.
                items.get(groups).getItemList().get(item).setClothList(cloths);
            }

        }
        // The whole product tree, including the clothLists just set, is serialized as JSON under
        // productItems.
        map.put("productItems", JsonUtils.toJson(items));
        map.put("purchaserId", personId);
        // A remark is sent only when the field is non-empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            map.put("remark", etRemark.getText().toString());
        map.put("type", 0);
        Map<String, Object> lastMap = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new OrderApi().addProcessOrder(lastMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // On success the message is shown, an "update_list" event with an
                            // empty payload is posted, and the host activity is finished. Any
                            // other code only shows the message, so the form stays open for
                            // correction.
                            if (baseResponse.getCode() == 200) {
                                showToast(baseResponse.getMessage());
                                EventBus.getDefault().post("", "update_list");
                                activity.finish();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("新增加工单失败");
                        }
                    }
                });
    }

    private void loadColors(int productId, String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("productId", productId);
        // searchName is added only for a non-empty key, as supplied by the popup's search;
        // onColorClick passes an empty key.
        if (!TextUtils.isEmpty(key)) {
            map.put("searchName", key);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(activity));
        Map<String, Object> lastMap = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new ProductApiImpl().getFunColorList(lastMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunColorListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<FunColorListEntity>> baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // An empty result keeps the previous colors and does not open the
                                // popup. A non-empty result replaces them and refreshes the popup,
                                // which opens at the end edge of the root only if it is not
                                // already showing, so a search made while it is open updates it in
                                // place.
                                if (baseResponse.getData().size() > 0) {
                                    colors.clear();
                                    colors.addAll(baseResponse.getData());
                                    colorPopup.refreshColors();
                                    if (!colorPopup.isShowing())
                                        colorPopup.showAtGravity(mRootView, Gravity.END);
                                } else {
                                    showToast("当前底布没有颜色");
                                }
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取颜色列表失败");
                        }
                    }
                });
    }

    /**
     * Autocomplete adapter over a list it shares with the fragment (factories); filtering rewrites
     * that list in place rather than keeping a separate filtered copy.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {

        private List<FunVendorListEntity> vendorList;

        public VendorAdapter2(List<FunVendorListEntity> vendorList) {
            this.vendorList = vendorList;
        }

        @Override
        public int getCount() {
            return vendorList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the name; when a row is picked, AutoCompleteTextView converts this item to
            // text and writes it into the field.
            return vendorList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            View view;
            // Row views are recycled: a new simple_list_item_1 row gets a holder stored as its
            // tag, and a reused row gets its holder back from that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, null, false);

                holder.nameText = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(vendorList.get(i).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            // A new filter is returned on each call; the filter keeps no state of its own.
            return new VendorFilter();
        }

        private class ViewHolder {
            public TextView nameText;
        }

        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread. It copies vendors, then keeps the names that
                // contain the typed text, ignoring case through toUpperCase: "ab" matches both
                // "Xabc" and "XABC". A null constraint yields an empty list.
                FilterResults filterResults = new FilterResults();
                List<FunVendorListEntity> items = new ArrayList<>();
                items.addAll(vendors);
                List<FunVendorListEntity> newList = new ArrayList<>();
                if (charSequence != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            newList.add(items.get(i));
                        }
                    }
                }
                filterResults.count = newList.size();
                filterResults.values = newList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. It empties the shared list and fills it with the matches,
                // so when nothing matches the list stays empty and no suggestions show.
                List<FunVendorListEntity> results = (List<FunVendorListEntity>) filterResults.values;
                if (vendorList == null) vendorList = new ArrayList<>();
                if (vendorList.size() > 0) vendorList.clear();
                if (results != null && results.size() > 0) {
                    vendorList.addAll(results);
                }
                notifyDataSetChanged();
            }
        }

    }
}
