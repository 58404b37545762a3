/*
 * Shows the bank account list from the server and opens AddBankActivity, either empty from the add
 * icon or with an account id from a row tap. Both launches use request code 1, and a return with
 * result code 1 reloads the list through loadBanks. loadBanks refills the banks list in place,
 * which is the same instance the adapter was built with, and then notifies the adapter.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BankListAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.api.BankApi;
import com.project.buxiaosheng.model.api.PayListApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_bank_list)
    RecyclerView rvBankList;

    /**
     * Backing list for the adapter; it stays one instance and loadBanks refills it.
     */
    private List<BankEntity>   banks = new ArrayList<>();
    private BankListAdapter adapter;
    private BankApi         bankApi;

    @Override
    protected void initViews() {
        bankApi = new PayListApi();
        tvTitle.setText("现金银行");
        ivSearch.setImageResource(R.drawable.add);
        rvBankList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankListAdapter(R.layout.rv_item_bank, banks);
        rvBankList.setAdapter(adapter);
        // A row tap opens AddBankActivity with that row's id under "id", using the same request
        // code as the add icon.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, AddBankActivity.class);
            intent.putExtra("id", banks.get(position).getId());
            startIntentForResult(intent, 1);
        });
        loadBanks();
    }


    /**
     * 加载银行列表
     */
    private void loadBanks() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The map is empty before signing; the response handler runs on the main thread so it can
        // touch the adapter.
        bankApi.getBankList(paramsMap).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseObserver<BaseResponse<List<BankEntity>>>(context) {
                   @Override
                   public void onNext(BaseResponse<List<BankEntity>> o) {
                       dismissDialog();
                       super.onNext(o);
                       if (o != null) {
                           if (o.getCode() == 200) {
                               // A 200 response with null data shows the message and keeps the
                               // current list instead of clearing it.
                               if (o.getData() != null) {
                                   if (banks.size() > 0) {
                                       banks.clear();
                                   }
                                   banks.addAll(o.getData());
                                   adapter.notifyDataSetChanged();
                               } else {
                                   showToast(o.getMessage());
                               }
                           } else {
                               showToast(o.getMessage());
                           }
                       } else {
                           showToast("获取数据失败");
                       }
                   }
               });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 for request 1 reloads the list; any other result leaves it unchanged.
        if (requestCode == 1 && resultCode == 1) {
            loadBanks();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The add icon opens AddBankActivity with no id, under the same request code as a
                // row tap, so both paths share the reload in onActivityResult.
                startIntentForResult(new Intent(this, AddBankActivity.class), 1);
                break;
        }
    }
}
