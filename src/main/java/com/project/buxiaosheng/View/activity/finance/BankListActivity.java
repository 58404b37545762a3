/*
 * Shows the company's bank accounts with a total-amount header, loaded from FinanceRepository when
 * the views are initialised. initViews attaches an adapter to the RecyclerView, and the adapter
 * shares the bankItems list. loadBankDetails sends signed parameters and, on a 200 response,
 * refills that same list in place and notifies the adapter. Tapping a row opens either an
 * electronic order screen or a per-bank detail list. The toolbar search opens the detail list, and
 * the toolbar button opens the transfer screen.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderInfoActivity;
import com.project.buxiaosheng.View.adapter.BankDetailAdapter;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    private BankDetailAdapter bankAdapter;
    /**
     * The adapter holds this same list instance, so reloads must clear and refill it rather than
     * assign a new list; a new list would leave the adapter showing the old rows.
     */
    private List<BankDetailEntity.ItemListBean> bankItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banklist;
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // Opened without an "id" extra, unlike a row tap, which passes the tapped bank's
                // id.
                startIntent(new Intent(this, BankDetailListActivity.class));
                break;
            case R.id.tv_btn:
                startIntent(new Intent(this, BankTransferActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("银行明细");
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new BankDetailAdapter(R.layout.list_item_bank_detail, bankItems);
        bankAdapter.bindToRecyclerView(rvItem);

        bankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row whose bank name exactly equals this string goes to the electronic order screen
            // with collectType 0; any other row opens the detail list for its bank id. The name is
            // dereferenced here, so each row needs a non-null bank name.
            if (bankItems.get(position).getBankName().equals("民生银行(电子码单)")) {
                startIntent(new Intent(this, ElectronicOrderInfoActivity.class).putExtra("collectType", 0));
            } else {
                Intent intent;
                intent = new Intent(this, BankDetailListActivity.class);
                intent.putExtra("id", bankItems.get(position).getBankId());
                startIntent(intent);
            }
        });

        loadBankDetails();
    }

    private void loadBankDetails() {
        // No request fields of its own; the call carries only what SignedParamsBuilder adds.
        HashMap<String, Object> paramMap = new HashMap<>();

        Map<String, Object> map = SignedParamsBuilder
                .getInstance()
                .buildParams(this, paramMap);

        FinanceRepository repository = new FinanceRepository();


        // The request runs on the io scheduler and the callback on the main thread, so onNext can
        // update views directly.
        repository.fetchBankDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankDetailEntity>>(this) {
                    @Override
                    public void onNext(final BaseResponse<BankDetailEntity> response) {
                        // The loading dialog is dismissed before the base observer sees the
                        // response; the response codes are then handled here.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Only code 200 counts as success. Any other code shows the
                                // server's message, and a null response shows a fixed failure
                                // toast.
                                tvMoney.setText(NumberUtils.formatAmount(response.getData().getTotalAmount()));
                                // Clearing before addAll makes a reload replace the rows instead
                                // of appending to them.
                                if (bankItems.size() > 0) bankItems.clear();
                                bankItems.addAll(response.getData().getItemList());
                                bankAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取银行信息失败");
                        }
                    }
                });
    }

}
