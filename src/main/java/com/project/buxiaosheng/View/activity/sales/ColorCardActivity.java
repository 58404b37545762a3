/*
 * Runs a colour-card registration form: the user picks a customer, lists one or more products,
 * attaches up to five photos and an optional remark, then submits. Typing in the customer field
 * triggers a search whose results feed the dropdown; picking a row sets customerId and the phone.
 * Submitting validates the form, then compresses and uploads any local photos one by one. Each
 * upload reply goes through MyHandler, and once every image has a server path the card is posted
 * with the comma-joined image paths and product ids. uploadList, imagePaths and customerId are
 * shared across these callbacks.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ColorCardAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 色卡登记
 */
public class ColorCardActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_client_name)
    AutoCompleteTextView tvClientName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_produt_list)
    RecyclerView rvProdutList;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Renders imagePaths, where an empty-string entry is the "add photo" placeholder tile.
     */
    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog photoPopup;
    private ColorCardAdapter colorCardAdapter;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Holds local file paths, server paths and at most one "" placeholder; the list is capped at
     * five real entries.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index of the placeholder tile last tapped; onActivityResult inserts the new photo there.
     * Stays -1 until a tap.
     */
    private int pos = -1;
    private List<FunProductListEntity> productList = new ArrayList<>();
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * 0 means no customer has been picked from the dropdown; validateAndSubmit rejects that value.
     */
    private long customerId = 0;
    /**
     * Server-side image paths gathered for submission; rebuilt on each uploadImages call.
     */
    private List<String> uploadList = new ArrayList<>();
    private MyHandler handler = new MyHandler();

    @Override
    protected int getLayoutId() {
        // Raised here and only cleared after a successful submit in submitColorCard.
        needConfirmExit = true;
        return R.layout.activity_color_card;
    }

    @Override
    protected void initViews() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        ivSearch.setImageResource(2131427444);
        tvTitle.setText("色卡登记");
        rvProdutList.setLayoutManager(new LinearLayoutManager(this));
        rvImgs.setLayoutManager(new GridLayoutManager(this,5));
        rvProdutList.setNestedScrollingEnabled(false);
        // The product list starts with one blank row so the form always shows an entry to fill in.
        productList.add(new FunProductListEntity());
        colorCardAdapter = new ColorCardAdapter(R.layout.item_color_card,productList);
        colorCardAdapter.bindToRecyclerView(rvProdutList);
        tvClientName.setAdapter(new CustomerAdapter2());
        // Positions index customerList directly, because CustomerAdapter2 shows that list
        // unfiltered.
        tvClientName.setOnItemClickListener((parent, view, position, id) -> {
            tvPhone.setText(customerList.get(position).getMobile());
            customerId = customerList.get(position).getId();
        });
        // Seeds the placeholder tile so an empty gallery still offers a way to add a photo.
        if(imagePaths.size() == 0)
            imagePaths.add("");
        rvProdutList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag starts while a row is swiped open, that row is closed and the
                // selection reset. The cast relies on each row's root view being a
                // SwipeEditeLayout.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING && colorCardAdapter.getSelectedPosition() != -1){
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) rvProdutList.getLayoutManager().findViewByPosition(colorCardAdapter.getSelectedPosition());
                    if(swipeEditeLayout != null){
                        swipeEditeLayout.close();
                        colorCardAdapter.setSelectedPosition(-1);
                    }
                }
            }
        });
        tvClientName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search and forgets the previous pick. A customer
                // therefore counts as chosen only once a dropdown row sets customerId again.
                loadCustomers();
                tvPhone.setText("");
                customerId = 0;
            }
        });
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_image_upload,imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // photoPopup is assigned a few lines below; this listener only runs on a later tap,
            // after it exists.
            if(!photoPopup.isShowing()) {
                // A tap on the placeholder opens the camera or album picker. A tap on a real image
                // opens the viewer at that position with the full list.
                if (imagePaths.get(position).equals("")) {
                    pos = position;
                    photoPopup.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });
        photoPopup = new PhotoPickDialog(this);
        photoPopup.setOnPickListener(type -> {
            // Type 1 opens the camera and type 2 the album; any other value does nothing.
            switch (type){
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
                default:
                    break;
            }
        });
        etRemark.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() == R.id.et_remark) {
                if (hasScrollableText(etRemark)) {
                    // While the remark box has text to scroll, its parent is told not to take the
                    // gesture, so a drag scrolls the text instead of the page. The parent gets the
                    // gesture back on ACTION_UP.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            // Returning false leaves the touch to the EditText's own handling, so cursor placement
            // and scrolling still work.
            return false;
        });
    }

    /**
     * 检查输入框是否有滚动条
     *
     * @return true ：有   false：没有
     */
    private boolean hasScrollableText(EditText editText) {
        // -1 checks scrolling up and 1 scrolling down; either one means the text overflows the
        // box.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1) ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA: camera, REQUEST_ALBUM: album
        if(requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK){
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            int finalP = pos;
            photoPopup.dismiss();
            // The photo is inserted at the placeholder's index, which pushes the placeholder one
            // step right.
            imagePaths.add(finalP,file.getAbsolutePath());
            // Worked example: four photos plus "" make 5 entries; adding a photo gives 6, and the
            // last entry, the placeholder, is dropped, leaving five photos and no add tile.
            if(imagePaths.size() == 6)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }

        if(requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK){
            Uri uri = data.getData();
            // The album returns a content Uri, which FileUtils resolves to a file path before the
            // same insert-and-cap steps as the camera branch.
            File file = new File(FileUtils.getPathFromUri(this, uri));
            int finalP = pos;
            photoPopup.dismiss();
            imagePaths.add(finalP,file.getAbsolutePath());
            if(imagePaths.size() == 6)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
    }

    private void loadCustomers(){
        // Empty text sends no request and leaves the previous results in customerList.
        if(TextUtils.isEmpty(tvClientName.getText().toString()))
            return;
        HashMap<String, Object> params = new HashMap<>();
        // Users of type 1 search without a shop filter. Others are limited to their shop, but only
        // when a non-zero shop id is set.
        if(UserManager.getInstance().getUserType(this) != 1){
            if(UserManager.getInstance().getCompanyShopId(this) != 0)
                params.put("companyShopId",UserManager.getInstance().getCompanyShopId(this));
        }
        params.put("searchName",tvClientName.getText().toString());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().getCustomerList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        // A reply for text that has since changed is dropped.
                        if (!tvClientName.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // The list is replaced in place, not reassigned, because
                                // CustomerAdapter2 and the item-click listener both read this same
                                // instance.
                                if(customerList.size() > 0)
                                    customerList.clear();
                                customerList.addAll(listBaseResponse.getData());
                                ((CustomerAdapter2)tvClientName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            // A null reply shows a failure toast and leaves the screen through
                            // exitWithConfirm.
                            showToast("获取客户数据失败");
                            exitWithConfirm();
                        }
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_bottom, R.id.iv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, ColorCardListActivity.class);
                startIntent(intent);
                break;
            case R.id.tv_bottom:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("确认填写信息是否正确？");
                // Validation and upload only start once the user confirms the dialog.
                confirmDialog.setOnConfirmListener(() -> validateAndSubmit());
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.iv_add_product:
                // Appends a blank product row and notifies only that last position, so existing
                // rows keep their state.
                productList.add(new FunProductListEntity());
                colorCardAdapter.notifyItemInserted(productList.size() - 1);
                break;
            default:
        }
    }

    /**
     * Checks run in order: a picked customer, at least one product row, then a non-empty name on
     * every row. The first failure shows a toast and stops.
     */
    private void validateAndSubmit(){
        if(customerId == 0){
            showToast("请输入客户名称");
            return;
        }
        if(productList == null || productList.size() == 0){
            showToast("请添加品名");
            return;
        }
        for(int i = 0; i < productList.size(); i++){
            if(TextUtils.isEmpty(productList.get(i).getName())){
                showToast("请输入品名");
                return;
            }
        }
        uploadImages();
    }

    private void uploadImages(){
        List<String> list = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        uploadList.clear();
        // Entries are sorted three ways: "" is skipped, a path starting with http is already on
        // the server and goes to uploadList, and anything else is a local file to upload. indexes
        // records each local file's slot in imagePaths.
        for (int i = 0; i < imagePaths.size(); i++) {
            if(!imagePaths.get(i).equals("") && (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$"))){
                list.add(imagePaths.get(i));
                indexes.add(i);
            }
            if(imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))
                uploadList.add(imagePaths.get(i));
        }
        // Worked example: a remote path, "/sdcard/a.jpg" and "" give list = [a.jpg], indexes =
        // [1], uploadList holds one entry and length = 2. MyHandler submits once uploadList
        // reaches 2.
        int length = uploadList.size() + list.size();
        // With nothing local to upload, the form is submitted straight away using the remote paths
        // already in uploadList.
        if(list.size() == 0){
            submitColorCard();
            return;
        }
        // compress the local images, then upload them one by one
        compositeDisposable.add(io.reactivex.Flowable.just(list)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(filePaths -> {
                    // Luban compresses the whole batch on the io thread; the resulting files are
                    // handled back on the main thread.
                    top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(this);
                    builder.load(list);
                    return builder.get();
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(ignored -> showLoading())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        // Each compressed file is paired by position with its imagePaths slot and
                        // uploaded separately; the uploads may finish in any order.
                        uploadImage(files.get(i), length, indexes.get(i));
                    }
                }, throwable -> {
                    // A compression failure hides the loading dialog and stops, so nothing is
                    // submitted.
                    dismissDialog();
                    showToast("上传失败");
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container holds only the compression chain; the network calls subscribe outside it.
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

    private void uploadImage(File file, int length, int index){
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The file is sent as a multipart part named "file" with a generic binary content type,
        // alongside the signed parameters.
        okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        new UploadApi().uploadFile(signedParams, body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The result is handed to MyHandler with the expected total and
                                // the image's slot, so the handler decides when every upload is
                                // done.
                                Message message = handler.obtainMessage();
                                message.what = 2;
                                message.obj = data.getData().getPath();
                                message.arg1 = length;
                                message.arg2 = index;

                                handler.sendMessage(message);
                            }else {
                                // On a failed upload the loading dialog is dismissed and
                                // uploadList never reaches the total, so submitColorCard is not
                                // called.
                                dismissDialog();
                                showToast(data.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }
                });
    }

    private void submitColorCard(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId",customerId);
        StringBuilder imgs = new StringBuilder();
        // Joins the server paths with commas, for example two paths a and b become "a,b". The imgs
        // key is left out when there are none.
        for(int i = 0; i < uploadList.size(); i++){
            imgs.append(uploadList.get(i));
            if(i != uploadList.size() - 1)
                imgs.append(",");
        }
        if(!TextUtils.isEmpty(imgs.toString()))
            params.put("imgs",imgs.toString());
        if(productList.size() > 0){
            StringBuilder productIds = new StringBuilder();
            for(int i = 0; i < productList.size(); i++){
                productIds.append(productList.get(i).getId() + "");
                // Every id gets a trailing comma and the last character is cut off, so ids 3 and 7
                // become "3,7,", which is sent as "3,7".
                productIds.append(",");
            }
            if(!TextUtils.isEmpty(productIds))
            params.put("productIds",productIds.subSequence(0,productIds.length() - 1));
        }
        if(!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        params.put("userId", UserManager.getInstance().getUserId(this));
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().addColorCard(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse depotEntityBaseResponse) {
                        dismissDialog();
                        super.onNext(depotEntityBaseResponse);
                        if (depotEntityBaseResponse != null) {
                            if (depotEntityBaseResponse.getCode() == 200) {
                                // needConfirmExit is cleared before exitWithConfirm since the form
                                // has been saved; the saved-card list is then opened.
                                needConfirmExit = false;
                                showToast("色卡登记成功");
                                exitWithConfirm();
                                startIntent(new Intent(ColorCardActivity.this,ColorCardListActivity.class));
                            } else {
                                showToast(depotEntityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("色卡登记失败");
                        }
                    }
                });

    }

    /**
     * Feeds the AutoCompleteTextView straight from customerList, which loadCustomers fills from
     * the server-side search.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int i) {
            // The dropdown writes the returned name into the text field when a row is picked.
            return customerList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Filter getFilter() {
            // performFiltering hands back customerList unchanged, so the rows shown are whatever
            // loadCustomers last fetched, with no local matching.
            return new NameFilter();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row view is reused through its ViewHolder tag; only a new view is
            // inflated.
            if(view == null){
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1,null,false);
                holder = new ViewHolder();
                holder.textView = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setText(customerList.get(i).getName());
            return view;
        }

        private class NameFilter extends Filter{

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = customerList;
                filterResults.count = customerList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        }

        class ViewHolder{
            public TextView textView;
        }
    }

    /**
     * Created on the activity's thread, so its messages run there; what == 2 carries one uploaded
     * path, arg1 the expected total and arg2 the image's index in imagePaths.
     */
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 2 && msg.obj != null){
                // The local path in the image's slot is replaced with the server path. When the
                // count reaches arg1, which includes images that were already remote, the form is
                // submitted once.
                uploadList.add((String)msg.obj);
                imagePaths.set(msg.arg2,(String)msg.obj);
                if(uploadList.size() == msg.arg1)
                    submitColorCard();
            }
        }
    }
}
