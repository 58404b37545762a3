/*
 * Builds and submits a direct warehouse-entry order, either as a purchase (mode 0) or as a
 * processing order (mode 1), chosen by the "type" argument. The user edits rows of productList
 * through DirectStorageAdapter, and picker screens return products and codes through
 * onActivityResult. The "update_total" event and the amount text watchers keep the totals and
 * arrears in step. The confirm button validates the form, then checkShelves checks one row at a
 * time and, after the last row, sends message 1 to UploadHandler. uploadPendingPhotos then
 * compresses and uploads local images, each uploadImage success sends message 2, and once the link
 * count reaches the expected total the order is posted by mode.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductWithAliasActivity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.adapter.DirectStorageAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup2;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * ButterKnife binds the views below from the layout named by getLayoutId; activity, showToast,
 * showLoading and dismissLoading are inherited from BaseFragment.
 */
public class DirectStorageFragment extends BaseFragment {
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    @BindView(R.id.llSelectHouse)
    LinearLayout llSelectHouse;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;
    @BindView(R.id.tvArrearsprice)
    TextView tvArrearsprice;
    @BindView(R.id.tvCopewithprice)
    TextView tvCopewithprice;
    @BindView(R.id.etFactoryName)
    AutoCompleteTextView etFactoryName;
    @BindView(R.id.etFactoryNo)
    EditText etFactoryNo;
    @BindView(R.id.llSelectPayType)
    LinearLayout llSelectPayType;
    @BindView(R.id.etRealpayprice)
    EditText etRealpayprice;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;
    @BindView(R.id.llViewExpend)
    View llViewExpend;
    @BindView(R.id.tvExpend)
    TextView tvExpend;
    @BindView(R.id.ivExpend)
    ImageView ivExpend;
    @BindView(R.id.llExpend)
    View llExpend;
    @BindView(R.id.llMachiningType)
    LinearLayout llMachiningType;
    @BindView(R.id.tvProcessType)
    TextView tvProcessType;
    @BindView(R.id.llSelectProcess)
    LinearLayout llSelectProcess;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.tvComfirm)
    TextView tvComfirm;
    @BindView(R.id.tvTypeFactoryName)
    TextView tvTypeFactoryName;
    @BindView(R.id.tvTypeNumberName)
    TextView tvTypeNumberName;

    /**
     * Read once from the "type" argument in initViews; it decides the labels, whether the
     * processing listeners and colour popup are created, and which submit method runs after
     * uploads.
     */
    private int mode=0;//0是购货   1是加工
    /**
     * The same list instance is handed to DirectStorageAdapter, so changes made here appear after
     * a notify call. initViews adds one empty row, which lets the add button copy the last row
     * without an empty-list check.
     */
    private List<DirectStorageProductEntity> productList = new ArrayList<>();
    private DirectStorageAdapter adapter;

    /**
     * 0 means no warehouse is chosen, and the confirm check refuses 0; checkShelves also sends it
     * with each shelf search.
     */
    private int houseId = 0;//仓库ID
    /**
     * 0 means no payment method; it is left out of the request when 0 and is reset to 0 when the
     * real-pay amount falls to zero or below.
     */
    private int bankId = 0;//付款方式ID

    /**
     * Serves two indexes: in the row flow it is the index of the row in productList (request 3);
     * in the processing flow it is the index of a cloth inside row groupPosition (request 4 and
     * the colour popup).
     */
    private int clothPosition = 0;
    private int groupPosition = 0;
    /**
     * Stays 0 until a suggestion is picked; any edit of the name field sets it back to 0, so a
     * typed name that was never picked fails validation.
     */
    private int factoryId = 0;

    /**
     * vendors holds the full list from loadVendors; filteredVendors is the list the dropdown
     * adapter owns and its filter rewrites, and the item-click handler reads it by position.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();
    private List<FunVendorListEntity> filteredVendors = new ArrayList<>();
    /**
     * 0 means none, which submitProcessOrder refuses; the value comes from the fixed options (1 to
     * 9) in machiningTypes.
     */
    private int machiningTypeId = 0;
    private List<OptionItem> machiningTypes = new ArrayList<>();
    /**
     * Shared with colorPopup: loadColors replaces the contents, then asks the popup to refresh.
     */
    private List<FunColorListEntity> colors = new ArrayList<>();
    private ColorSearchPopup2 colorPopup;

    private ImagesUploadAdapter imageAdapter;
    /**
     * Holds local file paths, returned http(s) links, or "" for the add slot. A picked image is
     * inserted at pendingImageIndex, which pushes the "" slot right, and the last entry is dropped
     * when the size hits 6. So at most five images are kept, and the add slot disappears once five
     * are chosen.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoPickDialog photoDialog;
    /**
     * The slot the user tapped; set only when the "" add slot is tapped, and used as the insert
     * index for camera or album results.
     */
    private int pendingImageIndex = -1;
    /**
     * Cleared at the start of each upload run, then filled with existing links and each newly
     * returned link. Its size is compared with the expected total to decide when to submit, and it
     * is joined with commas as "imgs".
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the fragment. Message 1 starts uploads and message 2 records one upload.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    /**
     * Created in initViews and disposed in onDestroy; only the vendor load, the compression stream
     * and the image uploads add their subscriptions to it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Dropdown adapter for the factory-name field. items is the filteredVendors instance, so the
     * filter changes the same list the item-click handler reads.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {
        private List<FunVendorListEntity> items;
        public VendorAdapter2(List<FunVendorListEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, so the Filter's default conversion (toString of the item)
            // is the text written into the field when a suggestion is chosen.
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VendorViewHolder holder;
            // Inflates android.R.layout.simple_list_item_1 once per recycled view and caches its
            // text view in the tag, so scrolling reuses rows.
            if (convertView == null) {
                holder = new VendorViewHolder();
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.nameView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (VendorViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        private class VendorViewHolder {
            public TextView nameView;
        }

        /**
         * Filter runs performFiltering off the main thread and publishResults on it; matching is a
         * case-insensitive substring test against the names in vendors.
         */
        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                // Iterates over a copy of vendors taken at the start, not the live list.
                List<FunVendorListEntity> rawValues = new ArrayList<>();
                rawValues.addAll(vendors);
                List<FunVendorListEntity> filteredValues = new ArrayList<>();
                // A null constraint gives an empty result, not the full list; for example "abc"
                // matches a vendor named "ABC Textiles" because both sides are upper-cased.
                if (constraint != null) {
                    for (int i = 0; i < rawValues.size(); i++) {
                        if (rawValues.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            filteredValues.add(rawValues.get(i));
                        }
                    }
                }
                result.count = filteredValues.size();
                result.values = filteredValues;
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Writes the matches into items in place. items is filteredVendors, so the
                // positions passed to onItemClick line up with the rows shown.
                List<FunVendorListEntity> filteredValues = (List<FunVendorListEntity>) results.values;
                // An empty result leaves items empty, and the adapter is told either way.
                if (items == null)
                    items = new ArrayList<>();
                if (items.size() > 0)
                    items.clear();
                if (filteredValues != null && filteredValues.size() > 0) {
                    items.addAll(filteredValues);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Subscriber(tag = "update_total")
    private void updateTotal(String param) {
        double total = 0;
        double price = 0;
        int totalNum = 0;
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                totalNum += productList.get(i).getItemList().get(j).getTotal();
                total = NumberUtils.addAsDouble(String.valueOf(total), String.valueOf(productList.get(i).getItemList().get(j).getValue()));
            }
            price = NumberUtils.addAsDouble(String.valueOf(price), productList.get(i).getReceivableAmount());
        }
        // tvTotal shows the piece count and tvTotalNum shows the summed values.
        tvTotal.setText(String.valueOf(totalNum));
        tvTotalNum.setText(String.valueOf(total));
        tvCopewithprice.setText(NumberUtils.format(1, String.valueOf(price)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned code becomes three separate ItemListBean objects with count 1, one each in
        // itemList, backupList and editList, so editing one list later does not change the others.
        // Three returned codes grow each list by three.
        if (requestCode == 1 && resultCode == 1) {
            String lists = data.getStringExtra("lists");
            List<AddCodeEntity> codeList = JsonUtils.fromJsonList(lists, AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<DirectStorageProductEntity.ItemListBean> rawList;
                List<DirectStorageProductEntity.ItemListBean> backupList;
                // itemList and backupList are created together when itemList is missing, so an
                // existing itemList is taken to come with its backupList.
                if (productList.get(index).getItemList() != null) {
                    rawList = productList.get(index).getItemList();
                    backupList = productList.get(index).getBackupList();
                } else {
                    rawList = new ArrayList<>();
                    backupList = new ArrayList<>();
                    productList.get(index).setItemList(rawList);
                    productList.get(index).setBackupList(backupList);
                }
                List<DirectStorageProductEntity.ItemListBean> editList;
                if (productList.get(index).getEditList() != null) {
                    editList = productList.get(index).getEditList();
                } else {
                    editList = new ArrayList<>();
                    productList.get(index).setEditList(editList);
                }
                for (int i = 0; i < codeList.size(); i++) {
                    DirectStorageProductEntity.ItemListBean eItem = new DirectStorageProductEntity.ItemListBean();
                    DirectStorageProductEntity.ItemListBean rItem = new DirectStorageProductEntity.ItemListBean();
                    DirectStorageProductEntity.ItemListBean pItem = new DirectStorageProductEntity.ItemListBean();
                    eItem.setTotal(1);
                    rItem.setTotal(1);
                    pItem.setTotal(1);
                    eItem.setValue(codeList.get(i).getValue());
                    eItem.setPinNumber(codeList.get(i).getPinNumber());
                    rItem.setValue(codeList.get(i).getValue());
                    rItem.setPinNumber(codeList.get(i).getPinNumber());
                    pItem.setValue(codeList.get(i).getValue());
                    pItem.setPinNumber(codeList.get(i).getPinNumber());
                    rawList.add(eItem);
                    backupList.add(rItem);
                    editList.add(pItem);
                }
            }
            adapter.notifyItemChanged(index);
        }
        // Only the first returned code is used: it overwrites value and pin number of item
        // "position" in row "index" and marks the row as not updatable; backupList and editList
        // are left unchanged.
        if (requestCode == 2 && resultCode == 1) {
            String lists = data.getStringExtra("lists");
            List<AddCodeEntity> codeList = JsonUtils.fromJsonList(lists, AddCodeEntity.class);
            if (codeList.size() > 0) {
                int position = data.getIntExtra("position", -1);
                int index = data.getIntExtra("index", -1);
                productList.get(index).setCanUpdate(false);
                productList.get(index).getItemList().get(position).setValue(codeList.get(0).getValue());
                productList.get(index).getItemList().get(position).setPinNumber(codeList.get(0).getPinNumber());
                adapter.notifyDataSetChanged();
            }
        }
        // A new product for row clothPosition resets colour id to 0, the value the confirm check
        // treats as not chosen. It also clears all three code lists and blanks batch, shelf and
        // price. Posting "update_total" afterwards removes the cleared items from the totals.
        if (requestCode == 3 && resultCode == 1) {
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            if (entity != null) {
                productList.get(clothPosition).setProduct(entity.getProductName());
                productList.get(clothPosition).setProductId(entity.getProductId());
                productList.get(clothPosition).setStorageType(entity.getStorageType());
                productList.get(clothPosition).setUnitName(entity.getUnitName());
                productList.get(clothPosition).setUnitId(entity.getUnitId());
                productList.get(clothPosition).setUnit(entity.getUnitName());
                productList.get(clothPosition).setProductColorId(0);
                productList.get(clothPosition).setProductColor("");
                if (productList.get(clothPosition).getItemList() != null && productList.get(clothPosition).getItemList().size() > 0) {
                    productList.get(clothPosition).getItemList().clear();
                }
                if (productList.get(clothPosition).getEditList() != null && productList.get(clothPosition).getEditList().size() > 0) {
                    productList.get(clothPosition).getEditList().clear();
                }
                if (productList.get(clothPosition).getBackupList() != null && productList.get(clothPosition).getBackupList().size() > 0) {
                    productList.get(clothPosition).getBackupList().clear();
                }
                productList.get(clothPosition).setBatchNumber("");
                productList.get(clothPosition).setShelves("");
                productList.get(clothPosition).setPrice("");
                productList.get(clothPosition).setCanUpdate(true);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post("", "update_total");
            }
        }

        // Processing cloth product change: colour id becomes -1, the not-chosen value
        // submitProcessOrder checks (rows use 0 instead), and the cloth's picked codes are cleared
        // because they belonged to the old product.
        if (requestCode == 4 && resultCode == 1) {
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            productList.get(groupPosition).getCloths().get(clothPosition).setProductId(entity.getProductId());
            productList.get(groupPosition).getCloths().get(clothPosition).setProductName(entity.getProductName());
            productList.get(groupPosition).getCloths().get(clothPosition).setStorageType(entity.getStorageType());
            productList.get(groupPosition).getCloths().get(clothPosition).setProductColor("");
            productList.get(groupPosition).getCloths().get(clothPosition).setProductColorId(-1);
            if (productList.get(groupPosition).getCloths().get(clothPosition).getItemList() != null) {
                productList.get(groupPosition).getCloths().get(clothPosition).getItemList().clear();
            }
            adapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera image is read back from the fixed file FileUtils.cameraFileName and
            // inserted at the tapped slot.
            File file = new File(FileUtils.getFilePath(activity, FileUtils.cameraFileName));
            photoDialog.dismiss();
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            // Example: with five photos already inserted the list is [p1..p5, ""] of size 6, so
            // the trailing "" is removed and no add slot remains.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // The album result's content URI is resolved to a file path by FileUtils before
            // insertion; the same five-image cap follows.
            File file = new File(FileUtils.getPathFromUri(activity, data.getData()));
            photoDialog.dismiss();
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        disposables.clear();
    }

    @OnClick({R.id.tvComfirm, R.id.ivAddItem, R.id.llSelectPayType, R.id.llSelectHouse, R.id.llSelectProcess, R.id.llExpend, R.id.ivProductAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvComfirm:
                // Rows are checked in order and the first failure stops the check, naming the row
                // by its 1-based number: product id 0, colour id 0, or no codes. Then the
                // warehouse, the payment method when real pay is above zero, and the factory are
                // checked.
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getProductId() == 0) {
                        showToast("请选择第" + (i + 1) + "条产品品名");
                        return;
                    }
                    if (productList.get(i).getProductColorId() == 0) {
                        showToast("请选择第" + (i + 1) + "条产品颜色");
                        return;
                    }
                    if (productList.get(i).getItemList() == null || productList.get(i).getItemList().size() == 0) {
                        showToast("请给第" + (i + 1) + "条产品添加细码/总码");
                        return;
                    }
                }
                if (houseId == 0) {
                    showToast("请选择入库仓");
                    return;
                }
                // A payment method is required only when the real-pay text parses above zero; a
                // zero or empty amount skips the check.
                if (NumberUtils.toDouble(etRealpayprice.getText().toString()) > 0 && bankId == 0) {
                    showToast("请选择付款方式");
                    return;
                }
                if (factoryId == 0) {
                    if (mode == 0) {
                        showToast("请输入选择供货商");
                    } else {
                        showToast("请输入选择加工商");
                    }
                    return;
                }
                // Confirming starts checkShelves at row 0, which leads to the upload and submit
                // chain; cancelling only dismisses the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setMessage("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        checkShelves(0);
                    }
                });
                confirmDialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.ivAddItem:
                // The new row copies product, batch, unit, shelf, price and storage type from the
                // last row, but its colour is cleared and it has no code lists, so colour and
                // codes must be added for it separately.
                DirectStorageProductEntity productEntity = new DirectStorageProductEntity();
                productEntity.setCanModifySettle(false);
                productEntity.setBatchNumber(productList.get(productList.size() - 1).getBatchNumber());
                productEntity.setProduct(productList.get(productList.size() - 1).getProduct());
                productEntity.setProductId(productList.get(productList.size() - 1).getProductId());
                productEntity.setProductColor("");
                productEntity.setProductColorId(0);
                productEntity.setUnit(productList.get(productList.size() - 1).getUnit());
                productEntity.setUnitId(productList.get(productList.size() - 1).getUnitId());
                productEntity.setUnitName(productList.get(productList.size() - 1).getUnitName());
                productEntity.setShelves(productList.get(productList.size() - 1).getShelves());
                productEntity.setPrice(productList.get(productList.size() - 1).getPrice());
                productEntity.setStorageType(productList.get(productList.size() - 1).getStorageType());
                productList.add(productEntity);
                adapter.notifyDataSetChanged();
                break;
            case R.id.llSelectPayType:
                // The payment list is fetched only when real pay is non-empty and above zero; the
                // real-pay watcher clears the method again if the amount drops to zero or below.
                if (!TextUtils.isEmpty(etRealpayprice.getText().toString()) && !(NumberUtils.toDouble(etRealpayprice.getText().toString()) <= 0)) {
                    loadPayTypes();
                } else {
                    showToast("实付金额不为空或大于0才可选择付款方式");
                }

                break;
            case R.id.llSelectHouse:
                loadHouses();
                break;
            case R.id.llSelectProcess:
                // Uses the fixed options from initViews; a null pick resets machiningTypeId to 0
                // and shows "无".
                ChoiceListDialog dialog = new ChoiceListDialog(activity, machiningTypes);
                dialog.showList();
                dialog.setOnChoiceListSelectListener(new ChoiceListDialog.OnChoiceListSelectListener() {
                    @Override
                    public void onChoiceListSelect(OptionItem item) {
                        if (item != null) {
                            machiningTypeId = item.getValue();
                            tvProcessType.setText(item.getText());
                        } else {
                            machiningTypeId = 0;
                            tvProcessType.setText("无");
                        }
                    }
                });
                break;
            case R.id.llExpend:
                // Toggles the extra section and swaps its label and arrow icon to match.
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.icon_arrow_down_black);
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.icon_arrow_up_black);
                }
                break;
            case R.id.ivProductAdd:
                // Opens the add-product screen without waiting for a result.
                startIntent(new Intent(activity, AddProductActivity.class));
                break;
        }
    }

    /**
     * Splits imagePaths into links already uploaded (kept as they are) and local paths to upload,
     * remembering each local path's slot. The "" slot matches neither test and is skipped.
     * Example: one existing link, two local files and the "" slot give uploadedUrls size 1, two
     * pending files and total 3; the order is sent when the second new link brings the count to 3.
     */
    private void uploadPendingPhotos() {
        uploadedUrls.clear();
        List<String> pendingUploadUrl = new ArrayList<>();
        List<Integer> pendingIndexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                // Any path starting with "http" counts as uploaded, which also covers "https".
                if (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
                    pendingUploadUrl.add(imagePaths.get(i));
                    pendingIndexes.add(i);
                }
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // The expected number of links once every pending file is uploaded; it travels with each
        // upload as arg1.
        int total = uploadedUrls.size() + pendingUploadUrl.size();
//        === 把图片进行压缩处理 ===
        if (pendingUploadUrl.size() == 0) {
            if (mode == 0) {
                submitPurchaseOrder();
            } else {
                submitProcessOrder();
            }
        } else {
            // Compression runs on the io scheduler through Luban's synchronous get(), then the
            // uploads start on the main thread. The i-th compressed file is paired with
            // pendingIndexes.get(i), so the output order is taken to match the input order.
            disposables.add(io.reactivex.Flowable.just(pendingUploadUrl).subscribeOn(io.reactivex.schedulers.Schedulers.io())//收到集合后先进行压缩
                    .map(imgs -> {
                        top.zibin.luban.Luban.Builder compress_temp = top.zibin.luban.Luban.with(activity);
                        compress_temp.load(pendingUploadUrl);
                        return compress_temp.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        // The loading view shown here is hidden by the first line of each submit
                        // method or by an error path.
                        showLoading();
                    })
                    .subscribe(files -> {
                        for (int i = 0; i < files.size(); i++) {
                            // The file's index in imagePaths travels with the upload as arg2, so
                            // the returned link replaces that entry.
                            uploadImage(files.get(i), total, pendingIndexes.get(i));
                        }
                    }, throwable -> {
                        // A compression failure ends the run with a toast, and no order is sent.
                        dismissLoading();
                        showToast("上传失败");
                    }));
        }

    }

    /**
     * Called from loadData. It fills vendors, not filteredVendors, so the dropdown shows names
     * only once typing runs the filter. A failed call leaves any earlier list in place.
     */
    private void loadVendors() {
        Map<String, Object> map = new HashMap<>();
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new VendorRepositoryImpl().fetchFunVendorList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                if (vendors.size() > 0) {
                                    vendors.clear();
                                }
                                vendors.addAll(listBaseResponse.getData());
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取厂商列表失败");
                        }
                    }
                });
    }

    /**
     * Fetches warehouses with type 0 on every tap and shows them as name/id options; a pick sets
     * houseId, and a null pick clears it to 0.
     */
    private void loadHouses() {
        Map<String, Object> map = new HashMap<>();

        map.put("type", 0);
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new ApiService().getHouseList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> houses = new ArrayList<>();
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    houses.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(activity, houses);
                                dialog.setOnChoiceListSelectListener(new ChoiceListDialog.OnChoiceListSelectListener() {
                                    @Override

                                    public void onChoiceListSelect(OptionItem item) {
                                        if (item != null) {
                                            tvHouse.setText(item.getText());
                                            houseId = item.getValue();
                                        } else {
                                            showToast("请选择入库仓");
                                            houseId = 0;
                                        }
                                    }
                                });
                                dialog.showList();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * Fetches payment methods for the user's company on every tap; a pick sets bankId, and a null
     * pick clears it to 0.
     */
    private void loadPayTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new PayListApi().getPayList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> banks = new ArrayList<>();
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    banks.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(activity, banks);
                                dialog.setOnChoiceListSelectListener(new ChoiceListDialog.OnChoiceListSelectListener() {
                                    @Override

                                    public void onChoiceListSelect(OptionItem item) {
                                        if (item != null) {
                                            tvBank.setText(item.getText());
                                            bankId = item.getValue();
                                        } else {
                                            showToast("请选择付款方式");
                                            bankId = 0;
                                        }
                                    }
                                });
                                dialog.showList();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    private void updateArrears() {
        // Passes the trim text and NumberUtils.subtract(payable, real pay) to NumberUtils.deduct
        // and shows the result. It runs whenever payable, real pay or trim text changes.
        tvArrearsprice.setText(NumberUtils.deduct(etTrimPrice.getText().toString(), NumberUtils.subtract(tvCopewithprice.getText().toString(), etRealpayprice.getText().toString())));
    }

    /**
     * 加工入库的提交订单
     */
    private void submitProcessOrder() {
        // Reached after the upload chain, so the loading view is hidden first; every validation
        // failure below stops here without sending. The uploaded links are already written into
        // imagePaths, so a later confirm does not upload them again.
        dismissLoading();
        for (int i = 0; i < productList.size(); i++) {
            // For each row, every cloth must have a product and colour (-1 means not chosen), the
            // row needs a price, and each cloth needs picked codes. Messages name both the row and
            // the cloth by their 1-based numbers.
            for (int j = 0; j < productList.get(i).getCloths().size(); j++) {
                if (productList.get(i).getCloths().get(j).getProductId() == -1) {
                    showToast("请选择第" + (i + 1) + "条品名的第" + (j + 1) + "条底布产品");
                    return;
                }
                if (productList.get(i).getCloths().get(j).getProductColorId() == -1) {
                    showToast("请选择第" + (i + 1) + "条品名的第" + (j + 1) + "条底布颜色");
                    return;
                }
                if (TextUtils.isEmpty(productList.get(i).getPrice())) {
                    showToast("请输入第" + (i + 1) + "条品名的单价");
                    return;
                }
                if (productList.get(i).getCloths().get(j) == null || productList.get(i).getCloths().get(j).getItemList().size() == 0) {
                    showToast("请选择第" + (i + 1) + "条品名的第" + (j + 1) + "条底布出库细码");
                    return;
                }
            }
        }
        if (machiningTypeId == 0) {
            showToast("请选择加工类型");
            return;
        }
        Map<String, Object> map = new HashMap<>();

        map.put("arrearsPrice", tvArrearsprice.getText().toString());
        if (bankId != 0) {
            map.put("bankId", bankId);
        }
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("copewithPrice", tvCopewithprice.getText().toString());
        map.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? "0" : etTrimPrice.getText().toString());
        map.put("factoryId", factoryId);
        map.put("factoryNo", etFactoryNo.getText().toString());
        map.put("houseId", houseId);
        // Each row's clothList is the concatenation of its cloths' picked items, in cloth order,
        // set before productList is serialized, so the cloth codes travel inside each row.
        for (int i = 0; i < productList.size(); i++) {
            List<OutStorageSelectEntity> entities = new ArrayList<>();
            for (int j = 0; j < productList.get(i).getCloths().size(); j++) {
                entities.addAll(productList.get(i).getCloths().get(j).getItemList());
            }
            productList.get(i).setClothList(entities);
        }
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgs.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString())) {
            map.put("imgs", imgs.toString());
        }
        // Every item value must parse above zero, and for rows with storage type 0 each item's
        // count must also be above zero.
        for (int i = 0; i < productList.size(); i++) {
            for (int k = 0; k < productList.get(i).getItemList().size(); k++) {
                if (NumberUtils.toDouble(productList.get(i).getItemList().get(k).getValue()) <= 0) {
                    showToast("库存不能小于等于0");
                    return;
                }
                if (productList.get(i).getStorageType() == 0 && productList.get(i).getItemList().get(k).getTotal() <= 0) {
                    showToast("总码条数不能小于等于0");
                    return;
                }
            }
        }
        // The whole productList is sent as JSON under "productItems".
        map.put("productItems", JsonUtils.toJson(productList));
        // Empty real pay and trim fields are sent as the string "0".
        map.put("realpayPrice", !TextUtils.isEmpty(etRealpayprice.getText().toString()) ? etRealpayprice.getText().toString() : "0");
        map.put("initiatorId", UserManager.getInstance().getUserId(activity));
        map.put("type", 3);
        map.put("machiningType", machiningTypeId);
        map.put("businessId", UserManager.getInstance().getBusinessId(activity));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new OrderApi().submitProcessStorage(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                showToast("入库成功");
                                activity.finish();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("入库失败");
                        }
                    }
                });
    }

    /**
     * 采购入库的提交订单
     */
    private void submitPurchaseOrder() {
        // Unlike the processing path, this one has no cloth or processing-type checks and sends no
        // machiningType; an empty real pay is put as the integer 0, not a string.
        dismissLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("arrearsPrice", tvArrearsprice.getText().toString());
        if (bankId != 0) {
            map.put("bankId", bankId);
        }
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("copewithPrice", tvCopewithprice.getText().toString());

        map.put("factoryId", factoryId);
        map.put("factoryNo", etFactoryNo.getText().toString());
        map.put("houseId", houseId);
        // Every item value must parse above zero, and for rows with storage type 0 each item's
        // count must also be above zero; the first failure stops the submit.
        for (int i = 0; i < productList.size(); i++) {
            for (int k = 0; k < productList.get(i).getItemList().size(); k++) {
                if (NumberUtils.toDouble(productList.get(i).getItemList().get(k).getValue()) <= 0) {
                    showToast("库存不能小于等于0");
                    return;
                }
                if (productList.get(i).getStorageType() == 0 && productList.get(i).getItemList().get(k).getTotal() <= 0) {
                    showToast("总码条数不能小于等于0");
                    return;
                }
            }
        }
        map.put("productItems", JsonUtils.toJson(productList));
        map.put("realpayPrice", TextUtils.isEmpty(etRealpayprice.getText().toString()) ? 0 : etRealpayprice.getText().toString());
        map.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? "0" : etTrimPrice.getText().toString());
        map.put("initiatorId", UserManager.getInstance().getUserId(activity));
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgs.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString())) {
            map.put("imgs", imgs.toString());
        }
        map.put("type", 3);
        map.put("businessId", UserManager.getInstance().getBusinessId(activity));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new OrderApi().submitPurchaseStorage(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // Success closes the host activity; any other code shows the server
                            // message and keeps the form for another try.
                            if (baseResponse.getCode() == 200) {
                                showToast("入库成功");
                                activity.finish();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("入库失败");
                        }
                    }
                });
    }

    /**
     * Returns the chosen warehouse id, 0 when none, the same value as getHouseId.
     */
    public int dispatchShownToChildren() {
        return houseId;
    }

    /**
     * 检测货架号
     */
    private void checkShelves(int position) {
        // Walks the rows one at a time, waiting for each network reply before checking the next.
        // Rows with no shelf code are skipped; a shelf code found in the chosen warehouse moves on
        // to the next row. After the last row, message 1 starts the uploads. Example: three rows
        // with row 2's shelf unknown show the prompt for row 2; confirming checks row 3 and then
        // sends message 1.
        if (TextUtils.isEmpty(productList.get(position).getShelves())) {
            if (position + 1 < productList.size()) {
                checkShelves(position + 1);
            } else {
                uploadHandler.sendEmptyMessage(1);
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("searchName", productList.get(position).getShelves());
            map.put("houseId", houseId);
            map.put("searchType", 1);
            map = SignedParamsBuilder.getInstance().buildParams(activity, map);
            new ApiService().searchShelves(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<ShelvesEntity>>>(activity) {
                        // Left empty: no loading view is shown and the subscription is not added
                        // to disposables.
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<ShelvesEntity>> listBaseResponse) {
                            super.onNext(listBaseResponse);
                            if (listBaseResponse.getData().size() > 0) {
                                if (position + 1 < productList.size()) {
                                    checkShelves(position + 1);
                                } else {
                                    uploadHandler.sendEmptyMessage(1);
                                }
                            } else {
                                // An unknown shelf clears the row's shelf id. Confirming continues
                                // the chain; cancelling only closes the dialog and ends the chain
                                // so the shelf can be edited and confirm pressed again.
                                productList.get(position).setShelvesId(null);
                                ConfirmDialog dialog = new ConfirmDialog(activity);
                                dialog.setMessage("不存在第" + (position + 1) + "个产品的货架号，入库后将自动创建此货架号？");
                                dialog.setConfirmText("确认继续入库");
                                dialog.setCancelText("重新修改货架号");
                                dialog.show();
                                dialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (position + 1 < productList.size()) {
                                            checkShelves(position + 1);
                                        } else {
                                            uploadHandler.sendEmptyMessage(1);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * The "type" value becomes mode in initViews: 0 for purchase, 1 for processing.
     */
    public static DirectStorageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DirectStorageFragment fragment = new DirectStorageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getHouseId() {
        return houseId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct_storage;
    }

    @Override
    protected void initViews() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        mode = getArguments().getInt("type");
        // The adapter gets the fragment itself and mRootView besides the layout, list and mode.
        adapter = new DirectStorageAdapter(R.layout.item_purchase_warehouse_list, productList, mRootView,mode, this);
        adapter.bindToRecyclerView(rvProduct);
        if(mode == 0){
            tvTypeFactoryName.setText("供货商名称");
            tvTypeNumberName.setText("供货商单号");
            etFactoryName.setHint("请输入供货商名称");
            etFactoryNo.setHint("请输入供货商单号");
            llMachiningType.setVisibility(View.GONE);
        }else{
            tvTypeFactoryName.setText("加工商名称");
            tvTypeNumberName.setText("加工商单号");
            etFactoryName.setHint("请输入加工商名称");
            etFactoryNo.setHint("请输入加工商单号");
            llMachiningType.setVisibility(View.VISIBLE);
            //加工类型只保存一次就可以
            if (machiningTypes.size() == 0) {
                machiningTypes.add(new OptionItem("印花", 1));
                machiningTypes.add(new OptionItem("复合", 2));
                machiningTypes.add(new OptionItem("洗水", 3));
                machiningTypes.add(new OptionItem("烫金", 4));
                machiningTypes.add(new OptionItem("染色", 5));
                machiningTypes.add(new OptionItem("织布", 6));
                machiningTypes.add(new OptionItem("压花", 7));
                machiningTypes.add(new OptionItem("烧花", 8));
                machiningTypes.add(new OptionItem("间棉", 9));
            }
            //底布产品和颜色选择监听
            adapter.setProcessListener(new DirectStorageAdapter.ProcessChangeListener() {
                @Override
                public void onProductClick(int groupPos, int position) {
                    clothPosition = position;
                    groupPosition = groupPos;
                    Intent intent = new Intent(activity, SelectProductWithAliasActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 4);
                }

                @Override
                public void onColorClick(int groupPos, int position) {
                    clothPosition = position;
                    groupPosition = groupPos;
                    if (productList.get(groupPosition).getCloths().get(clothPosition).getProductId() != -1) {
                        loadColors(productList.get(groupPosition).getCloths().get(clothPosition).getProductId(), "");
                    } else {
                        showToast("请先选择品名");
                    }
                }
            });

            colorPopup = new ColorSearchPopup2(activity, colors);
            colorPopup.setOnSearchListener(new ColorSearchPopup2.OnSearchListener() {
                @Override
                public void onSearch(String key) {
                    loadColors(productList.get(groupPosition).getCloths().get(clothPosition).getProductId(), key);
                }
            });
            colorPopup.setOnColorSelectListener(new ColorSearchPopup2.OnColorSelectListener() {
                @Override
                public void onColorSelected(FunColorListEntity entity) {
                    productList.get(groupPosition).getCloths().get(clothPosition).setProductColor(entity.getName());
                    productList.get(groupPosition).getCloths().get(clothPosition).setProductColorId(entity.getId());
                    if (productList.get(groupPosition).getCloths().get(clothPosition).getItemList() != null) {
                        productList.get(groupPosition).getCloths().get(clothPosition).getItemList().clear();
                    }
                    adapter.notifyDataSetChanged();
                    colorPopup.dismiss();
                }
            });
        }

        //图片选择
        rvImgs.setLayoutManager(new GridLayoutManager(activity, 5));
        // The "" add slot is added only when the list is empty, so re-running initViews keeps the
        // photos already chosen.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imageAdapter = new ImagesUploadAdapter(R.layout.item_image, imagePaths);
        imageAdapter.bindToRecyclerView(rvImgs);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the picker is open. The "" slot remembers its index and
                // opens the picker; a filled slot opens the full list in PhotoActivity at that
                // position.
                if (!photoDialog.isShowing()) {
                    if (imagePaths.get(position).equals("")) {
                        pendingImageIndex = position;
                        photoDialog.show();
                    } else {
                        Intent intent = new Intent(activity, PhotoActivity.class);
                        intent.putStringArrayListExtra("urls", imagePaths);
                        intent.putExtra("position", position);
                        startIntent(intent);
                    }
                }
            }
        });
        photoDialog = new PhotoPickDialog(activity);
        photoDialog.setOnPickListener(new PhotoPickDialog.PickListener() {
            @Override
            public void onPick(int option) {
                // Option 1 opens the camera and 2 the album; their results come back under the
                // FileUtils request codes in onActivityResult.
                switch (option) {
                    case 1:
                        FileUtils.openCamera(activity);
                        break;
                    case 2:
                        FileUtils.openAlbum(activity);
                        break;
                }
            }
        });

        rvProduct.setLayoutManager(new LinearLayoutManager(activity));
        rvProduct.setNestedScrollingEnabled(false);
        // The starting row; the add button and checkShelves(0) both rely on at least one row
        // existing.
        productList.add(new DirectStorageProductEntity());
        adapter.setPositionListener(new DirectStorageAdapter.PositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // clothPosition is reused here as the row index for request 3.
                clothPosition = position;
                Intent intent = new Intent(activity, SelectProductWithAliasActivity.class);
                intent.putExtra("type", 2);
                startIntentForResult(intent, 3);
            }
        });


        adapter.setAddListener(new DirectStorageAdapter.AddClickListener() {
            @Override
            public void onAddClick(int position) {
                Intent intent = new Intent(activity, AddCodeActivity.class);
                // The row is marked updatable before AddCodeActivity opens; the index comes back
                // with request 1 so the codes are added to this row.
                productList.get(position).setCanUpdate(true);
                productList.get(position).setCanModifySettle(true);
                intent.putExtra("index", position);
                intent.putExtra("size", 10);
                startIntentForResult(intent, 1);
            }
        });

        // tvCopewithprice is rewritten by updateTotal, and this watcher keeps the arrears in step
        // with it.
        tvCopewithprice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
            }
        });

        etRealpayprice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
                // A real pay of zero or below clears the payment method and its label, matching
                // the rule that a method is needed only for a positive amount.
                if (NumberUtils.toDouble(etRealpayprice.getText().toString()) <= 0) {
                    bankId = 0;
                    tvBank.setText("");
                }
            }
        });

        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
            }
        });

        // The adapter owns filteredVendors, which starts empty and is filled by filtering on typed
        // text.
        etFactoryName.setAdapter(new VendorAdapter2(filteredVendors));
        // Editing the name drops the picked supplier; picking a suggestion sets it again after its
        // name is written.
        etFactoryName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                factoryId = 0;
            }
        });
        etFactoryName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvAddress.setText(filteredVendors.get(i).getAddress());
                tvContact.setText(filteredVendors.get(i).getContactName());
                tvPhone.setText(filteredVendors.get(i).getMobile());
                factoryId = filteredVendors.get(i).getId();
            }
        });
    }

    @Override
    protected void loadData() {
        loadVendors();
    }

    private class UploadHandler extends Handler {
        /**
         * Message 1 comes from checkShelves and starts the uploads. Message 2 comes from
         * uploadImage with the link in obj, the expected total in arg1 and the image slot in arg2.
         * Each link is counted and written back into its slot, and the order is submitted when the
         * count equals the total. A failed upload sends no message, so the count never reaches the
         * total and nothing is submitted.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                uploadPendingPhotos();
            }
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // Replacing the local path with its link means a later run treats this image
                    // as already uploaded.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    if (uploadedUrls.size() == msg.arg1) {
                        if (mode == 0) {
                            submitPurchaseOrder();
                        } else {
                            submitProcessOrder();
                        }
                    }
                }
            }
        }
    }

    private void uploadImage(File file, int total, int i) {
        // Sends the file as an application/octet-stream multipart part named "file" with the
        // signed parameters. A success passes the returned path, total and slot to the handler; a
        // failure hides loading and shows a toast.
        Map<String, Object> map = new HashMap<>();
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part multipartBody = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        new UploadApi().uploadFile(map, multipartBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> voiceBaseResponse) {
                        super.onNext(voiceBaseResponse);
                        if (voiceBaseResponse != null) {
                            if (voiceBaseResponse.getCode() == 200) {
                                ImageUploadEntity entity = voiceBaseResponse.getData();
                                Message msg = uploadHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = entity.getPath();
                                msg.arg1 = total;
                                msg.arg2 = i;
                                uploadHandler.sendMessage(msg);
                            } else {
                                dismissLoading();
                                showToast(voiceBaseResponse.getMessage());
                            }
                        } else {
                            dismissLoading();
                            showToast("上传失败");
                        }
                    }
                });
    }

    private void loadColors(int id, String key) {
        // Queries colours for one product in the user's company and business, adding searchName
        // only for a non-empty key. A success replaces colors, refreshes the popup and shows it at
        // the END side of mRootView.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("productId", id);
        if (!TextUtils.isEmpty(key)) {
            map.put("searchName", key);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(activity));
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new ProductApiImpl().getFunColorList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunColorListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<FunColorListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                colors.clear();
                                colors.addAll(listBaseResponse.getData());
                                colorPopup.refreshColors();
                                colorPopup.showAtGravity(mRootView, Gravity.END);
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取颜色列表失败");
                        }
                    }
                });
    }
}
