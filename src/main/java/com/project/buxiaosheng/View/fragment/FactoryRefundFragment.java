/*
 * Records a payment received from a vendor: the user finds the vendor through an autocomplete
 * search, picks a type, an account, a time and optional images, then confirms. Confirming fetches
 * approvers, and picking one starts uploadImages, which compresses and uploads each local image.
 * The handler counts finished uploads and calls submitRefund once the count reaches the expected
 * total. submitRefund validates the form, posts the entry and clears the form on success.
 * imagePaths backs the image grid, imgs gathers server paths for the request, and disposables
 * collects every subscription so onDestroy can cancel them.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.finance.FinanceRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every form value lives in the fields below rather than being read back from views, except the
 * amount and remark, which submitRefund reads from their EditTexts.
 */
public class FactoryRefundFragment extends BaseFragment {

  @BindView(R.id.et_name)
  AutoCompleteTextView etName;
  @BindView(R.id.tv_arrears)
  TextView tvArrears;
  @BindView(R.id.et_receipt_money)
  EditText etReceiptMoney;
  @BindView(R.id.et_remark)
  EditText etRemark;
  @BindView(R.id.tv_make_time)
  TextView tvMakeTime;
  @BindView(R.id.tv_receipt_account)
  TextView tvReceiptAccount;
  @BindView(R.id.ll_img)
  View llImg;
  @BindView(R.id.rv_img)
  RecyclerView rvImg;
  @BindView(R.id.tv_change)
  TextView tvChange;
  @BindView(R.id.tv_refund_type)
  TextView tvRefundType;

  /**
   * Refilled from the pay-list reply on every tap of the account row; each item pairs an account
   * name with its id.
   */
  private List<OptionItem> payAccounts = new ArrayList<>();
  /**
   * Backs VendorAdapter2 and is replaced whenever a search reply arrives for the text still in
   * etName.
   */
  private List<CustomerFunListEntity> vendors = new ArrayList<>();
  /**
   * Debt of the picked vendor; updateArrearsHint subtracts the entered amount from it.
   */
  private double arrears = 0;
  /**
   * Zero means no vendor is picked, and submitRefund refuses to post while it is zero.
   */
  private int factoryId = 0;
  /**
   * Zero means no account is picked yet; submitRefund checks this.
   */
  private int bankId = 0;
  /**
   * Set from the approver popup just before uploadImages, and read again by the handler when the
   * last upload finishes.
   */
  private int approverId = 0;
  /**
   * Holds the picked time as yyyyMMddHHmmss for the request; null or empty blocks submission.
   */
  private String tallyTime;
  private int refundType = -1; // 0=无退货, 1=有退货
  private PhotoPickDialog photoPickDialog;
  private ImagesUploadAdapter imagesAdapter;
  /**
   * Entries shown by the image grid: "" is the add tile, a local path is a picked image, and a
   * path starting with http is already on the server. The handler overwrites an uploaded entry
   * with its server path.
   */
  private ArrayList<String> imagePaths = new ArrayList<>();
  /**
   * Index of the tapped add tile; onActivityResult inserts the new image there.
   */
  private int pos = -1;
  /**
   * Server paths to send, joined with commas in submitRefund: remote entries in list order, then
   * each upload result as it arrives.
   */
  private List<String> imgs = new ArrayList<>();
  /**
   * A no-argument Handler binds to the looper of the thread that builds the fragment, so
   * handleMessage runs there in arrival order.
   */
  private Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case 2:
              if (msg.obj != null) {
                imgs.add((String) msg.obj);
                // arg2 carries the index of the file's entry in imagePaths, as passed to
                // uploadFile.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // arg1 is the total from uploadImages. With one remote entry and two local files,
                // imgs starts at 1, and the second upload message brings it to 3, which triggers
                // the submit.
                if (imgs.size() == msg.arg1) {
                  submitRefund(approverId);
                }
              }
              break;
          }
        }
      };
  /**
   * Created in initViews; every request's onSubscribe adds to it, so it must exist before any
   * request starts.
   */
  private CompositeDisposable disposables;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A REQUEST_CAMERA result reads the camera file path; a REQUEST_ALBUM result reads the picked
    // content URI.
    if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
      File file = new File(FileUtils.getFilePath(activity, FileUtils.cameraFileName));
      photoPickDialog.dismiss();
      // Inserting at the add tile's index places the image before it, so the "" tile stays at the
      // end.
      imagePaths.add(pos, file.getAbsolutePath());
      // Caps the grid at five entries. With four images plus the add tile, a fifth image makes
      // six, and removing the last entry drops the add tile, leaving five images.
      if (imagePaths.size() == 6) {
        imagePaths.remove(imagePaths.size() - 1);
      }
      imagesAdapter.notifyDataSetChanged();
    }
    if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
      // The album result carries a content URI, which FileUtils turns into a file path before it
      // is stored like a camera file.
      File file = new File(FileUtils.getPathFromUri(activity, data.getData()));
      photoPickDialog.dismiss();
      imagePaths.add(pos, file.getAbsolutePath());
      if (imagePaths.size() == 6) {
        imagePaths.remove(imagePaths.size() - 1);
      }
      imagesAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_factory_refund;
  }

  @OnClick({R.id.ll_refund_type, R.id.ll_receipt_account, R.id.tv_make_time, R.id.tv_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_refund_type:
        // Offers values 1 and 0. Picking one stores it in refundType and recomputes the hint,
        // which only shows for value 1.
        List<OptionItem> typeList = new ArrayList<>();
        typeList.add(new OptionItem("收款-有退货", 1));
        typeList.add(new OptionItem("收款-无退货", 0));
        ChoiceListDialog typeDialog = new ChoiceListDialog(activity, typeList);
        typeDialog.showList();
        typeDialog.setOnChoiceListSelectListener(
            data -> {
              refundType = data.getValue();
              tvRefundType.setText(data.getText());
              updateArrearsHint();
            });
        break;
      case R.id.ll_receipt_account:
        // The accounts dialog opens only after this request replies, since its list comes from the
        // reply.
        loadPayAccounts();
        break;
      case R.id.tv_make_time:
        // The picker allows dates from 1 January 1900 up to now, and opens on now.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        TimePickerBuilder pickerView =
            new TimePickerBuilder(
                activity,
                (date, v) -> {
                  // The display text and the stored tallyTime are formatted from the same picked
                  // date, in two patterns.
                  SimpleDateFormat format =
                      new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                  SimpleDateFormat tallyFormat =
                      new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                  tvMakeTime.setText(format.format(date));
                  tallyTime = tallyFormat.format(date);
                });
        pickerView.setOutSideCancelable(true);
        pickerView.setCancelText("取消");
        pickerView.isCyclic(true);
        pickerView.setSubmitText("确定");
        pickerView.setTitleText("时间选择");
        pickerView.setRangDate(startDate, endDate);
        pickerView.setDate(endDate);
        // Turns on the year, month, day, hour and minute wheels and hides the seconds wheel.
        boolean[] booleen = new boolean[] {true, true, true, true, true, false};
        pickerView.setType(booleen);
        TimePickerView pvCustomTime = pickerView.build();
        pvCustomTime.show();
        break;
      case R.id.tv_submit:
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle("确认填写信息是否正确？");
        // Confirming only starts the approver fetch; nothing is submitted until an approver is
        // chosen.
        confirmDialog.setOnConfirmListener(this::chooseApprover);
        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
        confirmDialog.show();
        break;
    }
  }

  private void searchVendors() {
    // Empty text sends no request and leaves the last results in vendors.
    if (TextUtils.isEmpty(etName.getText().toString())) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    String searchName = etName.getText().toString();
    params.put("searchName", searchName);
    // The request map is signed by SignedParamsBuilder before it is sent; every request here goes
    // through it.
    Map<String, Object> childParams =
        SignedParamsBuilder.getInstance().buildParams(activity, params);
    new VendorRepositoryImpl()
        .fetchFunVendorList(childParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity) {
              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Registered so onDestroy cancels a search still in flight.
                disposables.add(d);
              }

              @Override
              public void onNext(BaseResponse<List<FunVendorListEntity>> data) {
                super.onNext(data);
                // A reply for text that has since changed is dropped.
                if (!searchName.equals(etName.getText().toString())) {
                  return;
                }
                if (data != null) {
                  if (data.getCode() == 200) {
                    if (vendors.size() > 0) {
                      vendors.clear();
                    }
                    // Each FunVendorListEntity is copied into a CustomerFunListEntity, keeping
                    // only arrear, id and name, since the adapter and click listener read that
                    // type.
                    for (int h = 0; h < data.getData().size(); h++) {
                      CustomerFunListEntity entity = new CustomerFunListEntity();
                      entity.setArrear(data.getData().get(h).getArrear());
                      entity.setId(data.getData().get(h).getId());
                      entity.setName(data.getData().get(h).getName());
                      vendors.add(entity);
                    }
                    ((VendorAdapter2) etName.getAdapter()).notifyDataSetChanged();
                  } else {
                    showToast(data.getMessage());
                  }
                } else {
                  showToast("获取厂商失败");
                }
              }
            });
  }

  private void loadPayAccounts() {
    Map<String, Object> params = new HashMap<>();
    // The company id comes from the stored user info; every account and approver query is scoped
    // by it.
    params.put(
        "companyId",
        UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
    Map<String, Object> childParams =
        SignedParamsBuilder.getInstance().buildParams(activity, params);

    new PayListApi()
        .getPayList(childParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
              @Override
              public void onNext(BaseResponse<List<PayListEntity>> data) {
                dismissLoading();
                super.onNext(data);
                if (data != null) {
                  if (data.getCode() == 200) {
                    // Cleared first so repeated taps do not stack copies of the same accounts.
                    payAccounts.clear();
                    for (int i = 0; i < data.getData().size(); i++) {
                      OptionItem entity =
                          new OptionItem(
                              data.getData().get(i).getName(), data.getData().get(i).getId());
                      payAccounts.add(entity);
                    }
                    ChoiceListDialog choiceListDialog =
                        new ChoiceListDialog(activity, payAccounts);
                    choiceListDialog.setOnChoiceListSelectListener(
                        option -> {
                          if (option != null) {
                            tvReceiptAccount.setText(option.getText());
                            // The option value is the account id, which the request sends as
                            // bankId.
                            bankId = option.getValue();
                          }
                        });
                    choiceListDialog.showList();
                  } else {
                    showToast(data.getMessage());
                  }
                } else {
                  showToast("获取付款方式失败");
                }
              }
            });
  }

  /**
   * Called after a type pick, a vendor pick and each amount edit, so the hint tracks all three
   * inputs.
   */
  private void updateArrearsHint() {
    if (refundType == 1) {
      tvChange.setVisibility(View.VISIBLE);
      // The subtraction works on strings: arrears 500.0 and an entered 120 pass "500.0" and "120"
      // to NumberUtils.subtract.
      tvChange.setText(
          String.format(
              "收款后欠款：%s",
              NumberUtils.subtract(String.valueOf(arrears), etReceiptMoney.getText().toString())));
    } else {
      tvChange.setVisibility(View.GONE);
    }
  }

  /**
   * Arguments are an empty Bundle; the fragment reads no arguments.
   */
  public static FactoryRefundFragment newInstance() {
    FactoryRefundFragment fragment = new FactoryRefundFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sorts imagePaths into local files to upload and remote paths to keep. "" tiles are skipped.
   * Each local file keeps its list index, so its upload result can overwrite the same entry.
   */
  private void uploadImages() {
    imgs.clear();
    List<String> imgPath = new ArrayList<>();
    List<Integer> imgIndexes = new ArrayList<>();
    for (int i = 0; i < imagePaths.size(); i++) {
      if (!imagePaths.get(i).equals("")) {
        // A path matching ^http also covers https, so every remote entry goes into imgs and never
        // into the upload list.
        if (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
          imgPath.add(imagePaths.get(i));
          imgIndexes.add(i);
        }
      }
      if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
        imgs.add(imagePaths.get(i));
      }
    }
    int total = imgs.size() + imgPath.size();
    if (imgPath.size() == 0) {
      // With nothing to upload, the form is submitted at once and the handler is not used.
      submitRefund(approverId);
    } else {
      // compress the local images, then upload each one
      disposables.add(
          io.reactivex.Flowable.just(imgPath)
              .subscribeOn(Schedulers.io())
              .map(
                  images -> {
                    // Compression runs on an io thread, and the compressed files come back on the
                    // main thread.
                    Luban.Builder lubanBuild = Luban.with(activity);
                    lubanBuild.load(imgPath);
                    return lubanBuild.get();
                  })
              .observeOn(AndroidSchedulers.mainThread())
              .doOnSubscribe(disposable -> showLoading())
              .subscribe(
                  files -> {
                    for (int i = 0; i < files.size(); i++) {
                      // The compressed file at position i is paired with the index of the path at
                      // position i, so this pairing relies on Luban returning files in load order.
                      uploadFile(files.get(i), total, imgIndexes.get(i));
                    }
                  },
                  throwable -> {
                    // A compression error stops the flow before any upload, so submitRefund is
                    // never reached.
                    dismissLoading();
                    showToast("上传失败");
                  }));
    }
  }

  private void resetForm() {
    factoryId = 0;
    // Clearing etName also fires its watcher, which zeroes factoryId again and skips the search
    // because the text is empty.
    etName.setText("");
    etReceiptMoney.setText("");
    etRemark.setText("");
    tvArrears.setText("前欠款：￥0");
    tvMakeTime.setText("");
    tallyTime = "";
    tvReceiptAccount.setText("");
    bankId = 0;
    approverId = 0;
    tvRefundType.setText("");
    refundType = -1;
    tvChange.setVisibility(View.GONE);
    imagePaths.clear();
    // Leaves the grid with a single add tile, the same state initViews sets up.
    imagePaths.add("");
    imgs.clear();
    imagesAdapter.notifyDataSetChanged();
  }

  /**
   * Any failure here stops the submit flow, because uploadImages is only started from the popup's
   * pick.
   */
  private void chooseApprover() {
    Map<String, Object> params = new HashMap<>();
    params.put(
        "companyId",
        UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
    Map<String, Object> childParams =
        SignedParamsBuilder.getInstance().buildParams(activity, params);

    new ApproverApi()
        .getApproverList(childParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
              }

              @Override
              public void onNext(BaseResponse<List<ApproverListEntity>> data) {
                dismissLoading();
                super.onNext(data);
                if (data != null) {
                  if (data.getCode() == 200) {
                    // Each option pairs the member name with the approver id.
                    List<OptionItem> approvers = new ArrayList<>();
                    for (int i = 0; i < data.getData().size(); i++) {
                      OptionItem entity =
                          new OptionItem(
                              data.getData().get(i).getMemberName(), data.getData().get(i).getId());
                      approvers.add(entity);
                    }
                    ChoicePopupDialog choicePopupDialog =
                        new ChoicePopupDialog(activity, approvers);
                    choicePopupDialog.setTitle("选择审批人");
                    choicePopupDialog.setOnChoiceSelectListener(
                        option -> {
                          if (option != null) {
                            approverId = option.getValue();
                            // The id is stored before uploading because submitRefund can run
                            // later, from the handler, and reads the field.
                            uploadImages();
                          }
                        });
                    // Touching outside the popup closes it with no pick, so nothing is uploaded or
                    // submitted.
                    choicePopupDialog.setCanceledOnTouchOutside(true);
                    choicePopupDialog.showDialog();
                  } else {
                    showToast(data.getMessage());
                  }
                } else {
                  showToast("获取审批人失败");
                }
              }
            });
  }

  /**
   * Intentionally empty: all data is loaded on demand from the click and text handlers.
   */
  @Override
  protected void loadData() {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the requests still running and drops upload results not yet handled, so submitRefund
    // cannot run after the fragment is destroyed.
    handler.removeCallbacksAndMessages(null);
    disposables.dispose();
  }

  @Override
  protected void initViews() {
    // Must run before the listeners below are attached, because they can start requests that add
    // to it.
    disposables = new CompositeDisposable();
    VendorAdapter2 vendorAdapter2 = new VendorAdapter2();
    etName.setAdapter(vendorAdapter2);
    etName.setOnItemClickListener(
        (parent, view, position, id) -> {
          // Writing the name fires the text watcher, which clears factoryId, so factoryId has to
          // be set afterwards, as it is below.
          etName.setText(vendors.get(position).getName());
          arrears = vendors.get(position).getArrear();
          // The debt is shown with two decimals, while the unformatted value is kept for the hint.
          tvArrears.setText(String.format("前欠款：￥%s", NumberUtils.format(2, String.valueOf(arrears))));
          factoryId = vendors.get(position).getId();
          updateArrearsHint();
        });

    etName.addTextChangedListener(
        new DecimalInputWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Every text change sends a search request. That includes the setText calls on vendor
            // pick and on reset. A change also drops the picked vendor; a pick sets it again after
            // its name is written.
            factoryId = 0;
            searchVendors();
          }
        });

    etReceiptMoney.addTextChangedListener(
        new DecimalInputWatcher(2) {
          @Override
          public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateArrearsHint();
          }
        });

    // Type 1 opens the camera and type 2 the album; their results return through onActivityResult.
    photoPickDialog = new PhotoPickDialog(activity);
    photoPickDialog.setOnPickListener(
        type -> {
          switch (type) {
            case 1:
              FileUtils.openCamera(this);
              break;
            case 2:
              FileUtils.openAlbum(this);
              break;
          }
        });

    llImg.setVisibility(View.VISIBLE);
    rvImg.setNestedScrollingEnabled(false);
    // Only adds the starting tile when the list is empty, so entries kept in the field across a
    // second initViews are not duplicated.
    if (imagePaths.size() == 0) {
      imagePaths.add("");
    }
    imagesAdapter = new ImagesUploadAdapter(imagePaths);
    imagesAdapter.bindToRecyclerView(rvImg);
    imagesAdapter.setOnItemClickListener(
        (adapter, view, position) -> {
          // An add tile remembers its index and opens the picker; any other entry opens
          // PhotoActivity with the whole list, "" tiles included, and the tapped position.
          if (imagePaths.get(position).equals("")) {
            pos = position;
            photoPickDialog.show();
          } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putStringArrayListExtra("urls", imagePaths);
            intent.putExtra("position", position);
            startIntent(intent);
          }
        });
  }

  private void submitRefund(long approverId) {
    // Reached with loading still shown from the upload step, so a check that fails does not leave
    // it on screen. The request observer shows it again on subscribe.
    dismissLoading();
    // Checks run in a fixed order, and the first failure shows its message and returns. Since
    // uploads have already finished by this point, a failed check still leaves the uploaded paths
    // in imagePaths.
    if (factoryId == 0) {
      showToast("请输入厂商");
      return;
    }
    // A lone "-" counts as no amount, since it cannot be parsed as a number.
    if (TextUtils.isEmpty(etReceiptMoney.getText().toString())
        || etReceiptMoney.getText().toString().equals("-")) {
      showToast("请输入收款金额");
      return;
    }
    if (refundType == -1) {
      showToast("请选择收款类型");
      return;
    }
    if (bankId == 0) {
      showToast("请选择收款账户");
      return;
    }
    double money = NumberUtils.toDouble(etReceiptMoney.getText().toString());
    // Catches amounts that are present but not positive. For example, "0.00" passes the empty
    // check above, converts to 0 and is rejected here.
    if (money <= 0) {
      showToast("收款金额不能为0");
      return;
    }
    if (TextUtils.isEmpty(tallyTime)) {
      showToast("请选择做账时间");
      return;
    }
    Map<String, Object> params = new HashMap<>();
    StringBuilder img = new StringBuilder();
    // Example: ["a", "b"] becomes "a,b". With no images, the imgs key is left out of the request.
    for (int i = 0; i < imgs.size(); i++) {
      img.append(imgs.get(i));
      if (i != imgs.size() - 1) {
        img.append(",");
      }
    }
    if (img.length() > 0) {
      params.put("imgs", img.toString());
    }
    // The amount is sent as the text typed, not as the parsed double.
    params.put("amount", etReceiptMoney.getText().toString());
    params.put("bankId", bankId);
    params.put("factoryId", factoryId);
    params.put("type", 4);
    params.put("approverId", approverId);
    params.put("tallyTime", tallyTime);
    params.put("refundType", refundType);
    if (!TextUtils.isEmpty(etRemark.getText().toString())) {
      params.put("remark", etRemark.getText().toString());
    }
    Map<String, Object> childParams =
        SignedParamsBuilder.getInstance().buildParams(activity, params);
    new FinanceRepository()
        .addReceipt(childParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<BaseResponse>(activity) {
              @Override
              public void onNext(BaseResponse data) {
                dismissLoading();
                super.onNext(data);
                if (data != null) {
                  if (data.getCode() == 200) {
                    showToast("提交成功");
                    // Only a 200 reply clears the form; any other reply keeps the entries so the
                    // user can retry.
                    resetForm();
                  } else {
                    showToast(data.getMessage());
                  }
                } else {
                  showToast("提交失败");
                }
              }
            });
  }

  /**
   * Uploads one file as a multipart part named "file". On success, the server path goes to the
   * handler together with the expected total (size) and the list index (i).
   */
  private void uploadFile(File file, int size, int i) {
    Map<String, Object> params = new HashMap<>();
    // The signed map is built from an empty parameter set, so the upload carries only what the
    // builder adds.
    Map<String, Object> childParams =
        SignedParamsBuilder.getInstance().buildParams(activity, params);
    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/octet-stream"), file);
    MultipartBody.Part body =
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    new UploadApi()
        .uploadFile(childParams, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<BaseResponse<ImageUploadEntity>>(activity) {
              @Override
              public void onNext(BaseResponse<ImageUploadEntity> data) {
                super.onNext(data);
                if (data != null) {
                  if (data.getCode() == 200) {
                    // what 2 matches the handler's only case. obj is the server path, arg1 the
                    // expected total, arg2 the file's index in imagePaths.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = data.getData().getPath();
                    message.arg1 = size;
                    message.arg2 = i;
                    handler.sendMessage(message);
                  } else {
                    // A failed upload hides the loading indicator but does not stop other uploads;
                    // the handler never reaches the total, so no submit follows.
                    dismissLoading();
                    showToast(data.getMessage());
                  }
                } else {
                  dismissLoading();
                  showToast("上传失败");
                }
              }

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Registered so onDestroy can cancel uploads still in progress.
                disposables.add(d);
              }
            });
  }

  /**
   * Feeds etName's dropdown straight from vendors; searchVendors refreshes it by calling
   * notifyDataSetChanged after replacing the list.
   */
  private class VendorAdapter2 extends BaseAdapter implements Filterable {
    @Override
    public int getCount() {
      return vendors.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns the vendor name; the click listener reads name, debt and id from vendors by
      // position.
      return vendors.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // The row view is inflated once, and later calls reuse it along with the TextView cached in
      // its tag.
      if (convertView == null) {
        convertView =
            LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_1, null, false);
        viewHolder = new ViewHolder();
        viewHolder.nameView = convertView.findViewById(android.R.id.text1);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }
      viewHolder.nameView.setText(vendors.get(position).getName());
      return convertView;
    }

    // 获取过滤器，过滤器实现自动刷新数据
    @Override
    public Filter getFilter() {
      return new VendorFilter(); // 自定义Filter类
    }

    class ViewHolder {
      public TextView nameView;
    }

    /**
     * Does no filtering itself: performFiltering hands back the current vendors list for any
     * constraint, and publishResults does nothing, so what the dropdown shows is set only by
     * searchVendors.
     */
    private class VendorFilter extends Filter {

      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        // Filter runs this method on a worker thread; it only reads the list reference and its
        // size.
        FilterResults result = new FilterResults();
        result.values = vendors;
        result.count = vendors.size();
        return result;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {}
    }
  }
}
