/*
 * Runs a form screen that creates a new product or edits an existing one, then sends it to the
 * product API. On start it loads the group and unit lists at the same time. ProductHandler joins
 * the two results, and in edit mode it then calls loadDetail to fill the form, which in turn calls
 * loadColors. On submit, submitProduct checks the form and splits each image grid into remote URLs
 * and local files. It compresses and uploads the local files, and each upload reports back to the
 * handler as message 2 or 3. Once both grids are finished, message 4 calls createProduct or
 * updateProduct. The image grids share imgPaths and imgTwoPaths with their adapters, and the
 * upload step fills uploadedImgUrls and uploadedImgTwoUrls.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import com.bumptech.glide.request.RequestOptions;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.ProductDetailEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.GroupPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.UnitPickerPopup;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.PermissionHelper;
import com.project.buxiaosheng.util.Toasts;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.network.price.ProductApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.Widget.RoundedCornersTransform;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * Activity behind the add/edit product layout; productId decides between the create path and the
 * update path, and most screen state lives in the fields below rather than being read back from
 * the views.
 */
public class AddProductActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_color_size)
    TextView tvColorSize;
    @BindView(R.id.tv_customer_num)
    TextView tvCustomerNum;
    @BindView(R.id.tv_supply_num)
    TextView tvSupplyNum;
    @BindView(R.id.tv_look_color)
    TextView tvLookColor;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_add_color)
    LinearLayout llAddColor;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_ingredinent)
    EditText etIngredinent;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_large_price)
    EditText etLargePrice;
    @BindView(R.id.et_scatter_price)
    EditText etScatterPrice;
    @BindView(R.id.ll_alias)
    View llAlias;
    @BindView(R.id.ll_expend)
    View llExpend;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.rb_mi)
    RadioButton rbMi;
    @BindView(R.id.rb_ma)
    RadioButton rbMa;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.ll_select_unit)
    LinearLayout llSelectUnit;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_remark_2)
    EditText etRemark2;
    @BindView(R.id.ll_select_storage)
    LinearLayout llSelectStorage;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.ll_remark_2)
    LinearLayout llRemark2;
    @BindView(R.id.ll_img_two)
    LinearLayout llImgTwo;
    @BindView(R.id.rv_imgs_two)
    RecyclerView rvImgsTwo;
    @BindView(R.id.tv_remark_2)
    TextView tvRemark2;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_applets_cover)
    ImageView ivAppletsCover;
    @BindView(R.id.ll_item_factory)
    View llItemFactory;
    @BindView(R.id.ll_item_customer)
    View llItemCustomer;
    @BindView(R.id.tv_types)
    TextView tvTypes;
    @BindView(R.id.ll_video_cover)
    View llVideoCover;
    @BindView(R.id.mLianghua)
    View mLianghua;
    @BindView(R.id.ll_color)
    View mLlColor;
    @BindView(R.id.root)
    View mRootView;
    /**
     * Both adapters are given the live imgPaths and imgTwoPaths lists, so every change to those
     * lists must be followed by a notifyDataSetChanged on the matching adapter.
     */
    private ImagesUploadAdapter imgAdapter;
    private ImagesUploadAdapter imgTwoAdapter;
    /**
     * Shared photo picker for both grids; imageTarget and pickPosition record which grid and slot
     * opened it, so that onActivityResult knows where to insert the picture.
     */
    private PhotoPickDialog imgPickDialog;
    private GroupPopup groupPopup;
    private UnitPickerPopup unitPopup;


    /**
     * The entries' values double as indices: status and storageType are used directly as positions
     * in these lists by loadDetail.
     */
    private List<OptionItem> statusItems = new ArrayList<>();
    private List<OptionItem> storageItems = new ArrayList<>();
    /**
     * The popups are built over these same list instances, so loadGroups and loadUnits clear and
     * refill them in place instead of replacing them.
     */
    private List<FilterItem> groupItems = new ArrayList<>();
    private List<FilterItem> unitItems = new ArrayList<>();
    /**
     * -1 means no group is selected; submitProduct refuses to save until a group is chosen, and
     * clearing the group in the popup sets it back to -1.
     */
    private int groupId = -1;
    /**
     * -1 means no unit is selected; it is set from the unit popup or from the detail response, and
     * submitProduct rejects -1.
     */
    private int unitId = -1;
    /**
     * Index into statusItems (0 is the first, preselected entry); it is sent as the "status"
     * parameter on both create and update.
     */
    private int status = 0;
    /**
     * 0 means no quantity unit; 1 and 2 come from the rb_mi and rb_ma radio buttons. It is nonzero
     * only while the unit named 公斤 is selected, and only then is rateValue sent.
     */
    private int rateType = 0;
    /**
     * Starts at 1 to match the second storageItems entry, which is built preselected; it is locked
     * once signType is not 1.
     */
    private int storageType = 1;
    /**
     * 0 sends a picked photo into imgPaths and 1 into imgTwoPaths.
     */
    private int imageTarget = 0;
    private List<ProductColorListEntity> colorList = new ArrayList<>();
    private ProductApi productApi;
    /**
     * -1 keeps the screen in add mode; any other value comes from the "id" intent extra and is
     * sent with detail, color and update requests.
     */
    private int productId = -1;
    /**
     * This flag and unitLoaded are set by handler messages 1 and 0; loadDetail runs only after
     * both are true, so group and unit ids can be matched to names.
     */
    private boolean groupLoaded = false;
    private boolean unitLoaded = false;
    private boolean isAddMode = true;
    private CompositeDisposable imageDisposables;
    /**
     * Created during field initialisation on the main thread, so every message, including upload
     * results, is handled on the UI thread, one at a time.
     */
    private ProductHandler handler = new ProductHandler();

    /**
     * Grid contents: each entry is either "" (the add tile), a local file path, or an http URL.
     * Uploads replace local paths with URLs in place.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private ArrayList<String> imgTwoPaths = new ArrayList<>();

    /**
     * Grid position of the add tile that was tapped; the new picture is inserted at this index.
     */
    private int pickPosition = -1;

    /**
     * Set when the first grid has no local files left to upload; message 4 saves only once this
     * flag and imgsTwoUploaded are both true.
     */
    private boolean imgsUploaded = false;
    private boolean imgsTwoUploaded = false;

    /**
     * 1 allows the storage type and the unit to be changed; any other value from the detail
     * response blocks both pickers with a toast.
     */
    private int signType = 1;
    private int proType = -1; //成品种类

    /**
     * Collects URLs during a submit: it is seeded with the grid's remote URLs, grows with each
     * finished upload, and is then rebuilt in grid order. Its entries are joined with commas into
     * the "imgs" parameter.
     */
    private List<String> uploadedImgUrls = new ArrayList<>();
    private List<String> uploadedImgTwoUrls = new ArrayList<>();
    /**
     * Both are filled only by loadDetail; the cover and video taps do nothing while they are
     * empty.
     */
    private String coverImgUrl;
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_add;
    }

    /**
     * Handles message codes 0 (units loaded), 1 (groups loaded), 2 and 3 (one image of the first
     * or second grid uploaded) and 4 (try to save).
     */
    private class ProductHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loading the detail waits for both lists because loadDetail looks up group and unit
            // names by id; whichever list arrives second triggers it.
            if (msg.what == 0) {//单位列表加载完成
                unitLoaded = true;
                if (groupLoaded) {
                    if (!isAddMode) {
                        loadDetail();
                    }
                }
            }
            if (msg.what == 1) {
                groupLoaded = true;
                if (unitLoaded) {
                    if (!isAddMode) {
                        loadDetail();
                    }
                }
            }

            // Sent by uploadImage with type 0. Example: 2 remote and 3 local images give total 5;
            // submitProduct seeds the list with 2 entries, so the third upload brings the size to
            // 5.
            if (msg.what == 2 && msg.obj != null) {//第一组图片上传成功
                // arg1 is the total number of URLs expected for this list (already-remote plus
                // local). arg2 is the file's position within imgPaths.
                int total = msg.arg1;
                int index = msg.arg2;
                String url = (String) msg.obj;
                uploadedImgUrls.add(url);
                // Writing the URL back into the grid means a later submit treats this image as
                // remote and does not upload it again.
                imgPaths.set(index, url);

                // Uploads finish in any order, so the list filled by arrival is discarded and
                // rebuilt from imgPaths to keep the grid order; the http pattern skips the "" add
                // tile.
                if (uploadedImgUrls.size() == total) {
                    uploadedImgUrls.clear();
                    for (String path : imgPaths) {
                        if (path.matches("^http.*$")) {
                            uploadedImgUrls.add(path);
                        }
                    }
                    imgsUploaded = true;
                    // The other grid may still be uploading, so this only asks message 4 to check
                    // both flags.
                    handler.sendEmptyMessage(4);
                }
            }


            // Same counting as message 2, for imgTwoPaths, with the target2 total from
            // submitProduct.
            if (msg.what == 3 && msg.obj != null) {//第二组图片上传成功
                int total = msg.arg1;
                int index = msg.arg2;
                String url = (String) msg.obj;
                uploadedImgTwoUrls.add(url);
                imgTwoPaths.set(index, url);
                if (uploadedImgTwoUrls.size() == total) {
                    uploadedImgTwoUrls.clear();
                    for (String path : imgTwoPaths) {
                        if (path.matches("^http.*$")) {
                            uploadedImgTwoUrls.add(path);
                        }
                    }
                    imgsTwoUploaded = true;
                    handler.sendEmptyMessage(4);
                }
            }

            // Either flag may have been set directly by submitProduct when its grid had no local
            // files, so the last grid to finish is the one that triggers the save.
            if (msg.what == 4) {
                if (imgsUploaded && imgsTwoUploaded) {
                    if (productId == -1) {
                        createProduct();
                    } else {
                        updateProduct(false);
                    }
                }
            }


        }
    }

    /**
     * Sets up the screen, reads the product id, builds the pickers and grids, and starts the two
     * list loads whose results ProductHandler joins.
     */
    @Override
    protected void initViews() {
        imageDisposables = new CompositeDisposable();
        //获取权限
        PermissionHelper.PermissionRequest request = PermissionHelper.with(this);
        request.add(Manifest.permission.CAMERA);
        request.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        request.request();
        // An absent "id" extra leaves -1, which keeps add mode and the "添加产品资料" title.
        productId = getIntent().getIntExtra("id", -1);
        productApi = new ProductApiImpl();
        tvTitle.setText("添加产品资料");
        llItemCustomer.setVisibility(View.GONE);
        llItemFactory.setVisibility(View.GONE);
        // Edit mode shows the customer row every time and the factory row only when the company
        // type is nonzero.
        if (productId != -1) {
            tvTitle.setText("修改产品资料");
            isAddMode = false;
            llItemCustomer.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().getCompanyType(this) != 0) {
                llItemFactory.setVisibility(View.VISIBLE);
            }
        }

        // Company type 1 shows the second remark, the second image grid and the alias row; other
        // types hide them.
        if (UserManager.getInstance().getCompanyType(this) == 1) {
            llRemark2.setVisibility(View.VISIBLE);
            llImgTwo.setVisibility(View.VISIBLE);
            llAlias.setVisibility(View.VISIBLE);
            tvRemark2.setVisibility(View.VISIBLE);
        } else {
            llRemark2.setVisibility(View.GONE);
            llImgTwo.setVisibility(View.GONE);
            llAlias.setVisibility(View.GONE);
            tvRemark2.setVisibility(View.GONE);
        }
        // The size guards keep the options from being added twice. The first status and the second
        // storage option start selected, matching status 0 and storageType 1.
        if (statusItems.size() <= 0) {//启用状态
            statusItems.add(new OptionItem("启用", 0, true));
            statusItems.add(new OptionItem("停用", 1));
        }

        if (storageItems.size() <= 0) {//库存管理
            storageItems.add(new OptionItem("总码", 0));
            storageItems.add(new OptionItem("细码", 1, true));
        }

        // Both popups are given the still-empty lists, and they show data once loadGroups or
        // loadUnits fills those lists and notifies them.
        groupPopup = new GroupPopup(context, groupItems, 0);
        unitPopup = new UnitPickerPopup(context, unitItems);
        // Starts each grid with a single "" entry, which the adapter shows as the add tile.
        if (imgPaths.size() == 0) {
            imgPaths.add("");
        }

        if (imgTwoPaths.size() == 0) {
            imgTwoPaths.add("");
        }
        // Lets the grids scroll with the outer layout instead of scrolling on their own.
        rvImgs.setNestedScrollingEnabled(false);
        rvImgsTwo.setNestedScrollingEnabled(false);

        imgAdapter = new ImagesUploadAdapter(R.layout.item_upload_image, imgPaths);
        imgAdapter.bindToRecyclerView(rvImgs);
        // Tapping the add tile records the slot and grid and opens the picker; any other tile
        // opens PhotoActivity on the whole list at that position. imgPickDialog is assigned
        // further down, before any tap can happen.
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!imgPickDialog.isShowing()) {
                if (imgPaths.get(position).equals("")) {
                    pickPosition = position;
                    imageTarget = 0;
                    imgPickDialog.show();
                } else {
                    startIntent(new Intent(this, PhotoActivity.class).putStringArrayListExtra("urls", imgPaths).putExtra("position", position));
                }
            }
        });

        imgTwoAdapter = new ImagesUploadAdapter(R.layout.item_upload_image, imgTwoPaths);
        imgTwoAdapter.bindToRecyclerView(rvImgsTwo);
        imgTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!imgPickDialog.isShowing()) {
                if (imgTwoPaths.get(position).equals("")) {
                    pickPosition = position;
                    imageTarget = 1;
                    imgPickDialog.show();
                } else {
                    startIntent(new Intent(this, PhotoActivity.class).putStringArrayListExtra("urls", imgTwoPaths).putExtra("position", position));
                }
            }
        });


        imgPickDialog = new PhotoPickDialog(this);
        // Options 1 and 2 start the camera or the album; the picture comes back through
        // onActivityResult with FileUtils' request codes, and option 0 does nothing.
        imgPickDialog.setOnPickListener(option -> {
            switch (option) {
                case 0:
                    break;
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
            }
        });

        // Both requests run at the same time; their handler messages, not their call order, decide
        // when loadDetail runs.
        loadGroups();
        loadUnits();
        // While canScroll reports that the remark can scroll, the parent is told not to intercept
        // touches so the text scrolls inside the field; the hold is released on ACTION_UP, and
        // returning false lets the EditText still handle the event.
        etRemark.setOnTouchListener((view, event) -> {
            if (view.getId() == R.id.et_remark) {
                if (Toasts.canScroll(etRemark)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction()) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

        // Same touch handling for the second remark field.
        etRemark2.setOnTouchListener((view, event) -> {
            if (view.getId() == R.id.et_remark2) {
                if (Toasts.canScroll(etRemark2)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction()) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    /**
     * Fetches the product and fills every form field; it needs groupItems and unitItems already
     * loaded, which is why only the handler and the update reload call it.
     */
    private void loadDetail() {
        if (productId == -1) return;


        HashMap<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.getProductDetail(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductDetailEntity> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                proType = baseResponse.getData().getProType();
                                // Maps the product-type code to its label; codes outside 0 to 4
                                // leave the label as it was.
                                switch (proType) {//0-成品1-纱线2-坯布3-半成品4-全部
                                    case 0:
                                        tvTypes.setText("成品");
                                        break;
                                    case 1:
                                        tvTypes.setText("纱线");
                                        break;
                                    case 2:
                                        tvTypes.setText("坯布");
                                        break;
                                    case 3:
                                        tvTypes.setText("半成品");
                                        break;
                                    case 4:
                                        tvTypes.setText("全部");
                                        break;
                                }

                                etName.setText(baseResponse.getData().getName());
                                groupId = baseResponse.getData().getGroupId();
                                signType = baseResponse.getData().getSignType();
                                // Selects the group with a matching id in the popup list; with no
                                // match, tvGroup keeps its text but groupId still holds the server
                                // value.
                                for (int i = 0; i < groupItems.size(); i++) {
                                    if (groupItems.get(i).getId() == groupId) {
                                        tvGroup.setText(groupItems.get(i).getName());
                                        groupItems.get(i).setSelect(true);
                                    }
                                }

                                storageType = baseResponse.getData().getStorageType();
                                // storageType is used as a list index, which relies on the server
                                // sending 0 or 1, the values of the two storage options at indices
                                // 0 and 1.
                                tvStorage.setText(storageItems.get(storageType).getText());
                                for (int i = 0; i < storageItems.size(); i++) {
                                    storageItems.get(i).setSelect(storageType == i);
                                }
                                tvOtherName.setText(baseResponse.getData().getAlias());

                                unitId = baseResponse.getData().getUnitId();
                                rateType = baseResponse.getData().getRateType();
                                etWidth.setText(baseResponse.getData().getBreadth());
                                etIngredinent.setText(baseResponse.getData().getComponent());
                                etWeight.setText(baseResponse.getData().getWeight());
                                // Only a unit named 公斤 brings back the quantity section, with its
                                // radio choice and rate value; any other unit hides the section
                                // and resets rateType to 0 so that no rateValue is sent later.
                                for (int i = 0; i < unitItems.size(); i++) {
                                    if (unitItems.get(i).getId() == unitId) {
                                        tvUnit.setText(unitItems.get(i).getName());

                                        if (unitItems.get(i).getName().equals("公斤")) {
                                            mLianghua.setVisibility(View.VISIBLE);
                                            switch (rateType) {
                                                case 1:
                                                    rgGroup.check(R.id.rb_mi);
                                                    break;
                                                case 2:
                                                    rgGroup.check(R.id.rb_ma);
                                                    break;
                                            }
                                            etUnit.setText(baseResponse.getData().getRateValue());
                                        } else {
                                            mLianghua.setVisibility(View.GONE);
                                            rgGroup.clearCheck();
                                            rateType = 0;
                                        }
                                    }
                                }
                                tvOtherName.setText(baseResponse.getData().getAlias());
                                // Both counts are shown as "共N个"; the customer and supplier
                                // screens can later update them through onActivityResult.
                                tvCustomerNum.setText(String.format(Locale.getDefault(), "共%d个", baseResponse.getData().getCusProductNum()));
                                tvSupplyNum.setText(String.format(Locale.getDefault(), "共%d个", baseResponse.getData().getFacProductNum()));
                                etLargePrice.setText(String.valueOf(baseResponse.getData().getLargePrice()));
                                etScatterPrice.setText(String.valueOf(baseResponse.getData().getShearPrice()));

                                status = baseResponse.getData().getStatus();
                                etRemark.setText(baseResponse.getData().getRemark());
                                etRemark2.setText(baseResponse.getData().getRemarkTwo());

                                // Like storageType, status is used as an index and relies on
                                // values 0 or 1.
                                for (int i = 0; i < statusItems.size(); i++) {
                                    statusItems.get(i).setSelect(status == i);
                                }
                                tvStatus.setText(statusItems.get(status).getText());

                                // The server sends images as one comma-separated string. For
                                // example, "a,b,c" becomes [a, b, c, ""], and an add tile is
                                // appended only while there are fewer than 10 images. An empty
                                // string leaves the grid unchanged.
                                if (!baseResponse.getData().getImgs().equals("")) {
                                    imgPaths.clear();
                                    String[] imgPathList = baseResponse.getData().getImgs().split(",");
                                    for (int i = 0; i < imgPathList.length; i++) {
                                        imgPaths.add(i, imgPathList[i]);
                                    }
                                    if (imgPaths.size() < 10) {
                                        imgPaths.add("");
                                    }
                                }

                                if (!baseResponse.getData().getImgsTwo().equals("")) {
                                    imgTwoPaths.clear();
                                    String[] imgPathList = baseResponse.getData().getImgsTwo().split(",");
                                    for (int i = 0; i < imgPathList.length; i++) {
                                        imgTwoPaths.add(i, imgPathList[i]);
                                    }
                                    if (imgTwoPaths.size() < 10) {
                                        imgTwoPaths.add("");
                                    }
                                }
                                // Both adapters show the lists that were rebuilt above.
                                imgTwoAdapter.notifyDataSetChanged();
                                imgAdapter.notifyDataSetChanged();

                                // The video row is shown only when a URL exists. The image loads
                                // with rounded corners of radius 10, applied as the request
                                // manager's default options.
                                if (!TextUtils.isEmpty(baseResponse.getData().getVideoUrl())) {
                                    llVideoCover.setVisibility(View.VISIBLE);
                                    videoUrl = baseResponse.getData().getVideoUrl();
                                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(AddProductActivity.this.context);
                                    requestManager.applyDefaultRequestOptions(new RequestOptions().bitmapTransform(new RoundedCornersTransform(10, 0, RoundedCornersTransform.CornerType.ALL)));
                                    requestManager.load(videoUrl).into(ivVideoCover);
                                } else {
                                    llVideoCover.setVisibility(View.GONE);
                                }
                                // Without a cover URL the placeholder drawable is shown, and
                                // coverImgUrl stays null, so the cover tap does nothing.
                                if (!TextUtils.isEmpty(baseResponse.getData().getCoverImg())) {
                                    coverImgUrl = baseResponse.getData().getCoverImg();
                                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(AddProductActivity.this.context);
                                    requestManager.applyDefaultRequestOptions(new RequestOptions().bitmapTransform(new RoundedCornersTransform(10, 0, RoundedCornersTransform.CornerType.ALL)));
                                    requestManager.load(baseResponse.getData().getCoverImg()).into(ivAppletsCover);
                                } else {
                                    ivAppletsCover.setImageResource(R.drawable.bg_upload);
                                }
                                // Colors are fetched last because their request uses the same
                                // productId after the detail has loaded.
                                loadColors();
                            } else {
                                // A non-200 detail response leaves the screen, since the form
                                // cannot be edited without the data.
                                showToast(baseResponse.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }


    /**
     * Replaces colorList with the server's colors and updates the "共N色" count; the view-colors
     * link is hidden when there are none.
     */
    private void loadColors() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.getProductColorList(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductColorListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductColorListEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                colorList.clear();
                                colorList.addAll(baseResponse.getData());
                                tvColorSize.setText(String.format(Locale.getDefault(), "共%d色", colorList.size()));
                                tvLookColor.setVisibility(colorList.size() == 0 ? View.GONE : View.VISIBLE);
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("");
                        }
                    }
                });
    }

    /**
     * Fetches the product groups; it also runs again after addGroup succeeds.
     */
    private void loadGroups() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.getProductSelectList(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Clearing and refilling keeps the same list object that
                                // groupPopup holds. In edit mode a repeat load also sends message
                                // 1 again, which reruns loadDetail and refills the form from the
                                // server.
                                if (groupItems.size() > 0) {
                                    groupItems.clear();
                                }
                                groupItems.addAll(baseResponse.getData());
                                groupPopup.notifyDataChanged();
                                // Reports "groups loaded" to the handler. A non-200 response
                                // leaves the screen, as in loadUnits.
                                handler.sendEmptyMessage(1);
                            } else {
                                showToast(baseResponse.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取分组数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * Fetches the units; it also runs again after addUnit succeeds, and its message 0 works like
     * message 1 from loadGroups.
     */
    private void loadUnits() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.getProductItemList(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Refills the list instance shared with unitPopup and then asks
                                // the popup to refresh.
                                if (unitItems.size() > 0) {
                                    unitItems.clear();
                                }
                                unitItems.addAll(baseResponse.getData());
                                unitPopup.refreshUnits();
                                handler.sendEmptyMessage(0);
                            } else {
                                showToast(baseResponse.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取单位列表失败");
                            exitWithConfirm();
                        }
                    }
                });

    }

    /**
     * Checks the form, uploads any local images of both grids, and then saves through the handler,
     * or saves at once when there is nothing to upload.
     */
    private void submitProduct() {
        // Resets the accumulators and flags so that counts left over from an earlier failed submit
        // cannot complete this one early.
        uploadedImgUrls.clear();
        uploadedImgTwoUrls.clear();
        imgsUploaded = false;
        imgsTwoUploaded = false;
        // Checks run in order, name, group, unit, then the quantity fields, and the first failure
        // returns with its own toast.
        if (isEmpty(etName)) {
            showToast("请输入品名");
            return;
        }
        if (groupId == -1) {
            showToast("请选择分组");
            return;
        }
        if (unitId == -1) {
            showToast("请选择单位");
            return;
        }

        // The unit named 公斤 needs both a quantity type (rateType not 0) and a rate value.
        if (tvUnit.getText().toString().equals("公斤") && rateType == 0) {
            showToast("请选择量化单位");
            return;
        }

        if (tvUnit.getText().toString().equals("公斤") && isEmpty(etUnit)) {
            showToast("请输入量化单位");
            return;
        }
        // Sorts entries: "" tiles are skipped, paths without an http prefix are uploaded, and http
        // URLs are kept as they are. localImgIdx stores each local file's grid position for
        // writing its URL back.
        List<String> localImgList = new ArrayList<>();
        List<Integer> localImgIdx = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            if (!imgPaths.get(i).equals("") && !imgPaths.get(i).matches("^http.*$") && !imgPaths.get(i).matches("^https.*$")) {
                localImgList.add(imgPaths.get(i));
                localImgIdx.add(i);
            }

            if (imgPaths.get(i).matches("^http.*$") || imgPaths.get(i).matches("^https.*$")) {
                uploadedImgUrls.add(imgPaths.get(i));
            }
        }
        // A grid with only remote URLs counts as uploaded right away.
        if (localImgList.size() == 0) {
            imgsUploaded = true;
        }

        List<String> localImgTwoList = new ArrayList<>();
        List<Integer> localImgTwoIdx = new ArrayList<>();
        for (int i = 0; i < imgTwoPaths.size(); i++) {
            if (!imgTwoPaths.get(i).equals("") && !imgTwoPaths.get(i).matches("^http.*$") && !imgTwoPaths.get(i).matches("^https.*$")) {
                localImgTwoList.add(imgTwoPaths.get(i));
                localImgTwoIdx.add(i);
            }

            if (imgTwoPaths.get(i).matches("^http.*$") || imgTwoPaths.get(i).matches("^https.*$")) {
                uploadedImgTwoUrls.add(imgTwoPaths.get(i));
            }
        }
        if (localImgTwoList.size() == 0) {
            imgsTwoUploaded = true;
        }


        // The number of URLs each grid must reach before its upload counts as finished. Example: 1
        // remote and 2 local give target 3.
        int target = uploadedImgUrls.size() + localImgList.size();
        int target2 = uploadedImgTwoUrls.size() + localImgTwoList.size();

        // With nothing to upload the handler is not involved and the save starts here.
        if (localImgList.size() == 0 && localImgTwoList.size() == 0) {
            if (productId == -1) {
                createProduct();
            } else {
                updateProduct(false);
            }
        } else {
            if (localImgList.size() > 0) {
                // The whole local list is handled in one step, which yields the files to upload.
                // Each file is uploaded with its position in the grid and the list's target.
                imageDisposables.add(io.reactivex.Flowable.just(localImgList)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(file -> {
                            // Luban compresses every local file of the list in one blocking call
                            // on the io thread, and the result is matched to localImgIdx by
                            // position.
                            Luban.Builder luban = Luban.with(AddProductActivity.this);
                            luban.load(localImgList);
                            return luban.get();
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            // The loading dialog is shown again in the subscriber because
                            // compression may have finished after another chain dismissed it.
                            showLoading();
                        })
                        .subscribe(files -> {
                            showLoading();
                            for (int i = 0; i < files.size(); i++) {
                                uploadImage(files.get(i), target, localImgIdx.get(i), 0);
                            }
                        }, throwable -> {
                            dismissDialog();
                            showToast("上传失败");
                        }));
            }

            // Same chain for the second grid, counting against target2 and uploading with type 1.
            if (localImgTwoList.size() > 0) {
                imageDisposables.add(io.reactivex.Flowable.just(localImgTwoList)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(file -> {
                            Luban.Builder luban = Luban.with(AddProductActivity.this);
                            luban.load(localImgTwoList);
                            return luban.get();
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            showLoading();
                        })
                        .subscribe(files -> {
                            showLoading();
                            for (int i = 0; i < files.size(); i++) {
                                uploadImage(files.get(i), target2, localImgTwoIdx.get(i), 1);
                            }
                        }, throwable -> {
                            dismissDialog();
                            showToast("上传失败");
                        }));
            }
        }
    }

    /**
     * Saves an existing product. With isReload false it reports result 2 and leaves the screen;
     * with isReload true it reloads the detail and stays. In add mode it returns at once.
     */
    private void updateProduct(boolean isReload) {
        if (productId == -1) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        // Optional fields are sent only when they have a value, so an empty field leaves the
        // server value in place instead of sending "".
        if (colorList.size() > 0) {
            params.put("colorItems", JsonUtils.toJson(colorList));
        }
        params.put("groupId", groupId);
        params.put("id", productId);
        if (!isEmpty(tvOtherName)) {
            params.put("alias", tvOtherName.getText().toString());
        }
        if (!isEmpty(etLargePrice)) {
            params.put("largePrice", etLargePrice.getText().toString());
        }
        // rateType is sent every time, while rateValue is sent only for a nonzero type, matching
        // the kilogram rule in submitProduct.
        params.put("rateType", rateType);

        params.put("storageType", storageType);
        // proType stays -1 until a type is loaded or picked; until then the parameter is left out.
        if (proType != -1) {
            params.put("proType", proType);
        }
        if (rateType != 0) {
            params.put("rateValue", etUnit.getText().toString());
        }
        if (!isEmpty(etScatterPrice)) {
            params.put("shearPrice", etScatterPrice.getText().toString());
        }
        if (!isEmpty(etWidth)) {
            params.put("breadth", etWidth.getText().toString());
        }

        if (!isEmpty(etIngredinent)) {
            params.put("component", etIngredinent.getText().toString());
        }

        if (!isEmpty(etWeight)) {
            params.put("weight", etWeight.getText().toString());
        }

        if (!isEmpty(etRemark)) {
            params.put("remark", etRemark.getText().toString());
        }
        if (!isEmpty(etRemark2)) {
            params.put("remarkTwo", etRemark2.getText().toString());
        }
        // Joins the URL lists with commas, for example [u1, u2] becomes "u1,u2". These lists are
        // filled only by submitProduct and the handler, so a call from a color change before any
        // submit sends no "imgs" or "imgsTwo".
        StringBuilder imgUrlsSb = new StringBuilder();
        for (int i = 0; i < uploadedImgUrls.size(); i++) {
            imgUrlsSb.append(uploadedImgUrls.get(i));
            if (i != uploadedImgUrls.size() - 1) {
                imgUrlsSb.append(",");
            }
        }

        StringBuilder imgTwoUrlsSb = new StringBuilder();
        for (int i = 0; i < uploadedImgTwoUrls.size(); i++) {
            imgTwoUrlsSb.append(uploadedImgTwoUrls.get(i));
            if (i != uploadedImgTwoUrls.size() - 1) {
                imgTwoUrlsSb.append(",");
            }
        }

        if (!TextUtils.isEmpty(imgUrlsSb.toString())) {
            params.put("imgs", imgUrlsSb.toString());
        }
        if (!TextUtils.isEmpty(imgTwoUrlsSb.toString())) {
            params.put("imgsTwo", imgTwoUrlsSb.toString());
        }
        params.put("status", status);
        params.put("unitId", unitId);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.saveProduct(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // A color change in edit mode calls with isReload true, so the
                                // screen stays open and shows the saved state.
                                if (!isReload) {
                                    showToast(baseResponse.getMessage());
                                    setResult(2);
                                    exitWithConfirm();
                                } else {
                                    loadDetail();
                                }
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("更新失败");
                        }
                    }
                });
    }

    /**
     * Creates the product from the form and the uploaded URLs, then reports result 1 and leaves.
     * At least one color is required, and that check runs only after any images have been
     * uploaded.
     */
    private void createProduct() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        params.put("groupId", groupId);
        params.put("storageType", storageType);
        params.put("unitId", unitId);
        params.put("rateType", rateType);
        // Unlike updateProduct, alias is sent even when it is empty.
        params.put("alias", tvOtherName.getText().toString());
        if (!isEmpty(etLargePrice)) {
            params.put("largePrice", etLargePrice.getText().toString());
        }
        if (!isEmpty(etScatterPrice)) {
            params.put("shearPrice", etScatterPrice.getText().toString());
        }
        if (rateType != 0) {
            params.put("rateValue", etUnit.getText().toString());
        }

        // The loading dialog from the upload step is dismissed before returning. The grid already
        // holds the uploaded URLs, so a submit after adding colors does not upload the same images
        // again.
        if (colorList.size() > 0) {
            params.put("colorItems", JsonUtils.toJson(colorList));
        } else {
            dismissDialog();
            showToast("请添加颜色项");
            return;
        }

        if (!isEmpty(etWidth)) {
            params.put("breadth", etWidth.getText().toString());
        }

        if (!isEmpty(etIngredinent)) {
            params.put("component", etIngredinent.getText().toString());
        }

        if (!isEmpty(etWeight)) {
            params.put("weight", etWeight.getText().toString());
        }
        if (!isEmpty(etRemark)) {
            params.put("remark", etRemark.getText().toString());
        }
        if (!isEmpty(etRemark2)) {
            params.put("remarkTwo", etRemark2.getText().toString());
        }

        StringBuilder imgUrlsSb = new StringBuilder();
        for (int i = 0; i < uploadedImgUrls.size(); i++) {
            imgUrlsSb.append(uploadedImgUrls.get(i));
            if (i != uploadedImgUrls.size() - 1) {
                imgUrlsSb.append(",");
            }
        }

        StringBuilder imgTwoUrlsSb = new StringBuilder();
        for (int i = 0; i < uploadedImgTwoUrls.size(); i++) {
            imgTwoUrlsSb.append(uploadedImgTwoUrls.get(i));
            if (i != uploadedImgTwoUrls.size() - 1) {
                imgTwoUrlsSb.append(",");
            }
        }

        if (!TextUtils.isEmpty(imgUrlsSb.toString())) {
            params.put("imgs", imgUrlsSb.toString());
        }
        if (!TextUtils.isEmpty(imgTwoUrlsSb.toString())) {
            params.put("imgsTwo", imgTwoUrlsSb.toString());
        }
        if (proType != -1) {
            params.put("proType", proType);
        }
        params.put("status", status);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.addProduct(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                showToast(baseResponse.getMessage());
                                setResult(1);
                                exitWithConfirm();
                            } else {
                                dismissDialog();
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("添加产品失败");
                        }

                    }
                });
    }

    /**
     * Request codes: 1 colors (answered with result 1), 2 alias and colors, 3 customer count, 4
     * supplier count, REQUEST_CAMERA and REQUEST_ALBUM the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1 from AddColorActivity replaces the colors. Then updateProduct saves them at
        // once in edit mode; in add mode it returns at once and the colors wait for createProduct.
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (data.getStringExtra("color") != null) {
                    colorList.clear();
                    List<ProductColorListEntity> newColors = JsonUtils.parseList(data.getStringExtra("color"), ProductColorListEntity.class);
                    colorList.addAll(newColors);
                    tvColorSize.setText(String.format(Locale.getDefault(), "共%d色", colorList.size()));
                    tvLookColor.setVisibility(colorList.size() == 0 ? View.GONE : View.VISIBLE);
                    updateProduct(productId != -1);
                }
            }
        }

        // The camera writes to the file named by FileUtils.cameraFileName, whose path is rebuilt
        // here.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            //拍照结果
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            imgPickDialog.dismiss();
            if (imageTarget == 0) {
                // Inserting at the add tile's index moves the "" tile one place to the right.
                // Example: 9 images plus "" make 10 entries; inserting the tenth image gives 11,
                // and removing the last entry drops the tile, which caps the grid at 10 images.
                imgPaths.add(pickPosition, file.getAbsolutePath());
                if (imgPaths.size() == 11) {
                    imgPaths.remove(imgPaths.size() - 1);
                }
                imgAdapter.notifyDataSetChanged();
            } else {
                imgTwoPaths.add(pickPosition, file.getAbsolutePath());
                if (imgTwoPaths.size() == 11) {
                    imgTwoPaths.remove(imgTwoPaths.size() - 1);
                }
                imgTwoAdapter.notifyDataSetChanged();
            }
        }


        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // An empty path from the album URI is ignored, and the picker stays open.
            String imgPath = FileUtils.getPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(imgPath)) {//相册结果
                File file = new File(imgPath);
                imgPickDialog.dismiss();
                if (imageTarget == 0) {
                    imgPaths.add(pickPosition, file.getAbsolutePath());
                    if (imgPaths.size() == 11) {
                        imgPaths.remove(imgPaths.size() - 1);
                    }
                    imgAdapter.notifyDataSetChanged();
                } else {
                    imgTwoPaths.add(pickPosition, file.getAbsolutePath());
                    if (imgTwoPaths.size() == 11) {
                        imgTwoPaths.remove(imgTwoPaths.size() - 1);
                    }
                    imgTwoAdapter.notifyDataSetChanged();
                }
            }
        }

        // Result 2 from AddAliasActivity replaces the alias and the colors.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                tvOtherName.setText(data.getStringExtra("alias"));
                colorList.clear();
                List<ProductColorListEntity> newColors = JsonUtils.parseList(data.getStringExtra("colors"), ProductColorListEntity.class);
                colorList.addAll(newColors);
            }
        }

        // Results 3 and 4 only update the counts shown, reading "num" with 0 when it is missing.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            tvCustomerNum.setText(String.format(Locale.getDefault(), "共%d个", data.getIntExtra("num", 0)));
        }

        if (requestCode == 4 && resultCode == RESULT_OK) {
            tvSupplyNum.setText(String.format(Locale.getDefault(), "共%d个", data.getIntExtra("num", 0)));
        }
    }

    /**
     * Uploads one compressed file as the multipart part "file" with signed parameters; on success
     * it posts message 2 (type 0) or 3 (any other type) carrying the URL, the grid total and the
     * grid index.
     */
    private void uploadImage(File file, int target, int index, int type) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        UploadApi uploadApi = new UploadApi();
        uploadApi.uploadFile(maps, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // The arguments are packed into the message so the handler can
                                // count this upload against target and write the URL into slot
                                // index.
                                Message message = handler.obtainMessage();
                                if (type == 0) {
                                    message.what = 2;
                                } else {
                                    message.what = 3;
                                }
                                message.obj = baseResponse.getData().getPath();
                                message.arg1 = target;
                                message.arg2 = index;
                                handler.sendMessage(message);
                            } else {
                                // A failed upload sends no message, so its grid never reaches
                                // target and nothing is saved until the user submits again.
                                dismissDialog();
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps an upload result or a list-loaded message from starting
        // a save or a detail load after the screen is destroyed; the compression chains are
        // disposed next.
        handler.removeCallbacksAndMessages(null);
        imageDisposables.dispose();
        imageDisposables.clear();
    }

    /**
     * Click handler for every tappable row; each case either opens a picker whose listener writes
     * the matching field, or starts a screen whose result returns through onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_group, R.id.ll_select_storage, R.id.ll_select_unit, R.id.ll_add_color, R.id.ll_select_status, R.id.rb_mi, R.id.rb_ma, R.id.ll_expend, R.id.ll_type, R.id.ll_set_alias,
            R.id.ll_customer, R.id.ll_factory, R.id.iv_video_cover, R.id.iv_applets_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm://确定提交
                submitProduct();
                break;
            // The listeners are set again on every open. A null item clears the group and resets
            // groupId to -1, and adding a new name calls addGroup, which reloads the list.
            case R.id.ll_select_group:
                if (groupPopup == null) return;
                setBackgroundDim(0.7f);
                groupPopup.showAtGravity(mRootView, Gravity.END);
                groupPopup.setOnDismissListener(() -> setBackgroundDim(1f));
                groupPopup.setOnItemSelectListener(item -> {
                    if (item != null) {
                        tvGroup.setText(item.getName());
                        groupId = item.getId();
                    } else {
                        tvGroup.setText("");
                        groupId = -1;
                    }
                    groupPopup.dismiss();
                });
                groupPopup.setOnAddListener(name -> {
                    addGroup(name);
                });
                break;
            // The options are rebuilt on each tap, and the chosen value is stored in proType and
            // sent on the next save.
            case R.id.ll_type://成品种类
                List<OptionItem> proTypes = new ArrayList<>();
                proTypes.add(new OptionItem("未分类", 4));
                proTypes.add(new OptionItem("成品", 0));
                proTypes.add(new OptionItem("纱线", 1));
                proTypes.add(new OptionItem("坯布", 2));
                proTypes.add(new OptionItem("半成品", 3));
                ChoiceListDialog dialog = new ChoiceListDialog(this, proTypes);
                dialog.setOnChoiceListSelectListener(item -> {
                    proType = item.getValue();
                    tvTypes.setText(item.getText());
                });
                dialog.showList();
                break;

            // The storage type can be changed only while signType is 1.
            case R.id.ll_select_storage://库存管理类型
                ChoiceListDialog dialogStorage = new ChoiceListDialog(this, storageItems);
                if (signType == 1) {
                    dialogStorage.showList();
                    dialogStorage.setOnChoiceListSelectListener(item -> {
                        if (item != null) {
                            tvStorage.setText(item.getText());
                            storageType = item.getValue();
                        }
                    });
                } else {
                    showToast("已经开过单或者入库过的品名无法修改");
                }
                break;

            // Choosing the unit named 公斤 shows the quantity section and sets rateType to 1 if none
            // was set. Any other unit hides the section and resets rateType to 0. A custom name
            // goes to addUnit.
            case R.id.ll_select_unit://单位
                if (unitPopup == null) return;
                if (signType == 1) {
                    setBackgroundDim(0.7f);
                    unitPopup.setAnimationStyle(R.style.AnimBottom);
                    unitPopup.setOnDismissListener(() -> setBackgroundDim(1f));
                    unitPopup.setOnUnitSelectListener(item -> {
                        if (item != null) {
                            tvUnit.setText(item.getName());
                            unitId = item.getId();

                            if (item.getName().equals("公斤")) {//公斤类
                                mLianghua.setVisibility(View.VISIBLE);
                                if (rateType == 0) {
                                    rateType = 1;
                                }
                            } else {
                                mLianghua.setVisibility(View.GONE);
                                rgGroup.clearCheck();
                                rateType = 0;
                            }

                        }
                        unitPopup.dismiss();
                    });
                    unitPopup.setOnCustomUnitListener(name -> addUnit(name));
                    unitPopup.showAtGravity(mRootView, Gravity.END);
                } else {
                    showToast("已经开过单或者入库过的品名无法修改");
                }
                break;
            // Passes the current color count and colors as JSON; AddColorActivity's answer arrives
            // as request 1 with result 1.
            case R.id.ll_add_color://添加颜色
                Intent intent = new Intent(this, AddColorActivity.class);
                intent.putExtra("nums", colorList.size());
                intent.putExtra("colors", JsonUtils.toJson(colorList));
                startIntentForResult(intent, 1);
                break;

            case R.id.ll_select_status://启用停用状态
                ChoiceListDialog statusDialog = new ChoiceListDialog(this, statusItems);
                statusDialog.showList();
                statusDialog.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvStatus.setText(item.getText());
                        status = item.getValue();
                    }
                });
                break;

            // Toggles the extra-info section and switches the label and arrow to match.
            case R.id.ll_expend://收起或展开
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("完善更多产品信息");
                    ivExpend.setImageResource(R.drawable.bg_arrow_down);
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("收起更多产品信息");
                    ivExpend.setImageResource(R.drawable.bg_arrow_up);
                }
                break;

            // The radio buttons only set rateType; the check state shown is left to the
            // RadioGroup.
            case R.id.rb_mi:
                rateType = 1;
                break;

            case R.id.rb_ma:
                rateType = 2;
                break;

            // Requests 2, 3 and 4 pass the current colors, and the customer and supplier screens
            // also get the name and productId.
            case R.id.ll_set_alias:
                startIntentForResult(new Intent(this, AddAliasActivity.class).putExtra("alias", tvOtherName.getText().toString()).putExtra("colors", JsonUtils.toJson(colorList)), 2);
                break;

            case R.id.ll_customer:
                startIntentForResult(new Intent(this, CustomerNameListActivity.class).putExtra("productName", etName.getText().toString()).putExtra("productId", productId).putExtra("colors", JsonUtils.toJson(colorList)), 3);
                break;
            case R.id.ll_factory:
                startIntentForResult(new Intent(this, SupplyNameListActivity.class).putExtra("productName", etName.getText().toString()).putExtra("productId", productId).putExtra("colors", JsonUtils.toJson(colorList)), 4);
                break;
            // The video and cover previews open only after loadDetail has set their URLs.
            case R.id.iv_video_cover:
                if (!TextUtils.isEmpty(videoUrl)) {
                    startIntent(new Intent(this, PlayVideoActivity.class).putExtra("url", videoUrl));
                }
                break;
            case R.id.iv_applets_cover:
                if (!TextUtils.isEmpty(coverImgUrl)) {
                    startIntent(new Intent(this, PhotoActivity.class).putExtra("url", coverImgUrl));
                }
                break;
        }
    }

    /**
     * 添加分组
     */
    private void addGroup(String name) {
        // Saves a new group by name; the popup itself is not updated here but through the reload
        // that follows.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.saveGroup(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // On success the groups are reloaded, and in edit mode that reload
                            // also runs loadDetail again.
                            if (baseResponse.getCode() == 200) {
                                showToast(baseResponse.getMessage());
                                loadGroups();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("添加失败");
                        }
                    }
                });
    }


    /**
     * 添加单位
     */
    private void addUnit(String name) {
        // An empty name shows a toast and sends no request; on success the units are reloaded
        // through loadUnits.
        if (!TextUtils.isEmpty(name)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
            Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
            productApi.saveUnit(maps)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            dismissDialog();
                            super.onNext(baseResponse);
                            if (baseResponse != null) {
                                if (baseResponse.getCode() == 200) {
                                    showToast(baseResponse.getMessage());
                                    loadUnits();
                                } else {
                                    showToast(baseResponse.getMessage());
                                }
                            } else {
                                showToast("添加失败");
                            }
                        }
                    });
        } else {
            showToast("请输入添加名称");
        }
    }
}
