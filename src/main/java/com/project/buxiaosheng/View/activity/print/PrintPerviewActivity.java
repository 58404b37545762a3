/*
 * Shows a server-rendered print preview of one document in a WebView, then sends that document to
 * a printer the user picks. initViews copies every non-null intent extra into orderParams and
 * requests the preview at once. The print button fetches the printer list and narrows it to one
 * printer, either directly or through a choice dialog. It then asks for confirmation in
 * confirmPrint, and only after that calls print. The preview and print requests are both built
 * from orderParams, so they describe the same document, and print adds only printId. Network calls
 * run on the io scheduler, and their results come back on the main thread, where the views are
 * updated.
 */
package com.project.buxiaosheng.View.activity.print;

import android.os.Bundle;
import android.webkit.WebView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.PrintApi;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 打印预览。intent 传入要打印的单据：
 * type 0 按 orderId（预览单用 previewOrderNo），type 1 按 orderNo，
 * type 2 客户对账（customerId、startDate、endDate），type 4 工厂对账（factoryId、startDate、endDate）；
 * orderType 区分单据种类。预览内容由服务器生成，打印由服务器发到选中的打印机。
 */
public class PrintPerviewActivity extends BaseActivity {
    private WebView web;
    /** 预览和打印都带上 intent 传来的单据参数 */
    private final HashMap<String, Object> orderParams = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_preview;
    }

    @Override
    protected void initViews() {
        web = findViewById(R.id.web);
        findViewById(R.id.iv_back).setOnClickListener(v -> exitWithConfirm());
        findViewById(R.id.tv_print).setOnClickListener(v -> loadPrinters());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Every extra is forwarded under its own key, so the server receives whatever the
            // caller put in the intent; null values are skipped, so they never become keys with no
            // value.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    orderParams.put(key, value);
                }
            }
        }
        loadPreview();
    }

    private void loadPreview() {
        showLoading();
        // A copy of orderParams is passed, so the map given to buildParams is not the one print()
        // copies from later.
        new PrintApi().getPrintPreview(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>(orderParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the WebView as it was.
                        if (response.getCode() == 200) {
                            // A null body loads an empty page instead of failing; with a null base
                            // URL, relative links in the HTML do not resolve against any server
                            // address.
                            web.loadDataWithBaseURL(null, response.getData() == null ? "" : response.getData(), "text/html", "UTF-8", null);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // dismissDialog pairs with showLoading above, so the spinner closes on
                        // failure as well as on success.
                        super.onError(e);
                        dismissDialog();
                        showToast("获取打印预览失败");
                    }
                });
    }

    /** 没有打印机提示未配置；一台直接确认打印；多台先选择 */
    private void loadPrinters() {
        // No loading dialog is shown for this request, and only onNext is overridden, so errors
        // are left to BaseObserver.
        new PrintApi().getPrinterList(SignedParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PrinterListEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PrinterListEntity> response) {
                        super.onNext(response);
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // Null data or a null sale list is treated the same as an empty list.
                        List<PrinterListEntity.SaleListBean> printers = response.getData() == null
                                ? null : response.getData().getSaleList();
                        if (printers == null || printers.isEmpty()) {
                            showToast("打印机未配置");
                        } else if (printers.size() == 1) {
                            confirmPrint(printers.get(0).getId());
                        } else {
                            List<OptionItem> items = new ArrayList<>();
                            for (PrinterListEntity.SaleListBean printer : printers) {
                                // Each option shows the printer's name and carries its id, and
                                // confirmPrint receives that id when the option is chosen.
                                items.add(new OptionItem(printer.getName(), printer.getId()));
                            }
                            ChoiceListDialog dialog = new ChoiceListDialog(PrintPerviewActivity.this, items);
                            dialog.setOnChoiceListSelectListener(item -> {
                                // A null selection prints nothing.
                                if (item != null) {
                                    confirmPrint(item.getValue());
                                }
                            });
                            dialog.showList();
                        }
                    }
                });
    }

    /**
     * Every print passes through this confirmation, including the single-printer case; cancelling
     * only dismisses the dialog.
     */
    private void confirmPrint(int printId) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("是否确认打印？");
        dialog.setOnCancelListener(dialog::dismiss);
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();
            print(printId);
        });
        dialog.show();
    }

    private void print(int printId) {
        // The order parameters are copied so that printId is added to this request only; a printId
        // extra from the intent would be overwritten by the chosen printer's id.
        HashMap<String, Object> params = new HashMap<>(orderParams);
        params.put("printId", printId);
        new PrintApi().printOrder(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // Success and failure both end in a toast, and on failure the toast shows
                        // the server's message.
                        showToast(response.getCode() == 200 ? "打印成功" : response.getMessage());
                    }
                });
    }
}
