/*
 * Shows the stock quantity passed in the launching intent and lets the user enter an outbound
 * quantity no greater than it. Any typed value above the stock is reset back to the stock. On
 * confirm, a non-empty entry is returned with RESULT_OK, together with the "position" extra it was
 * started with, so the caller can tell which row was edited.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

public class ModifyXimaActivity extends BaseActivity {

    @BindView(R.id.et_out_num)
    EditText etOutNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_stock)
    TextView tvStock;

    private String stock;

    @Override
    protected void initViews() {
        tvTitle.setText("修改细码");
        // The same string is the upper limit, the displayed stock and the initial input, so the
        // field starts at its maximum.
        stock = getIntent().getStringExtra("stock");
        tvStock.setText(stock);
        etOutNum.setText(stock);
        // Runs after every edit, once the decimal watcher's own handling is done. For example,
        // with stock "12.5", typing 13 shows the toast and puts 12.5 back.
        etOutNum.addTextChangedListener(new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                double exceedAmount = NumberUtils.parseNumber(s.toString());
                double sellLimit = NumberUtils.parseNumber(stock);
                if (exceedAmount > sellLimit) {
                    showToast("出库数不能大于库存数");
                    // Setting the text fires this watcher again, but the stock value is not
                    // greater than itself, so it does not loop.
                    etOutNum.setText(stock);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_xima;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.btn_confirm:
                // An empty field is refused. Any other text is sent back as typed, as a string,
                // under the same "stock" key it arrived with.
                if(!TextUtils.isEmpty(etOutNum.getText().toString())){
                    Intent intent = new Intent();
                    intent.putExtra("stock", etOutNum.getText().toString());
                    // Echoes the caller's row index, or 0 if none was given.
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(RESULT_OK, intent);
                    exitWithConfirm();
                }else{
                    showToast("请输入出库数");
                }
                break;
        }
    }
}
