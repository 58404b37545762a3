/*
 * Lets the user build a product's color list and returns it to the caller. The list starts from a
 * JSON "colors" extra. Colors are added one at a time from a list footer, or in batches from a
 * typed count, with names numbered like "4#", and a counter keeps the total at or under 2000. The
 * watcher on the count field keeps the counter and the batch button in step with each edit. On
 * confirm, blank names are dropped, an empty or duplicated set is refused, and the rest goes back
 * as JSON in the "color" extra with result code 1.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddColorAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能：颜色编辑界面
 */

public class AddColorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_add_color)
    TextView tvAddColor;
    private AddColorAdapter adapter;
    private ArrayList<ProductColorListEntity> colorList = new ArrayList<>();

    /**
     * 已有颜色的数量，用于限制批量生成不超过上限
     */
    private int baseCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_color;
    }

    /**
     * 功能：刷新创建颜色的数量
     */
    private void refreshCount(){
        // An empty field counts as 0, and the typed count is added to the list size. With 1990
        // colors and 10 typed, the counter reads 2000/2000 with the over-limit note and the batch
        // button is disabled.
        int count=TextUtils.isEmpty(etNum.getText().toString())?0:Integer.parseInt(etNum.getText().toString());
        int countAll=count+colorList.size();
        String info="";
        if(countAll>=2000){
            tvCount.setTextColor(ContextCompat.getColor(this, R.color.platinum));
            info="已超上限";
            tvAddColor.setEnabled(false);
        }else {
            tvCount.setTextColor(ContextCompat.getColor(this, R.color.tv_content_color));
            tvAddColor.setEnabled(true);
        }
        tvCount.setText(String.format(Locale.getDefault(),"%d/2000 %s",countAll,info));
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加颜色");
        // Count of existing colors from the caller, or 0 if absent. It sets the batch limit and
        // the numbering of batch names, while the counter uses the list size.
        baseCount=getIntent().getIntExtra("nums",0);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("colors"))) {
            colorList.addAll(JsonUtils.parseList(getIntent().getStringExtra("colors"), ProductColorListEntity.class));
        }

        adapter = new AddColorAdapter(R.layout.item_product_color, colorList);
        adapter.bindToRecyclerView(rvList);

        // Inflated without a parent, so the 50dp height is set explicitly on the next line.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footerview_add_color, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 50)));
        view.setOnClickListener(v -> {
            // A single add names the color from the list size, so with 5 colors it becomes "6#".
            // baseCount also rises by one, so the batch limit counts this color.
            if (colorList.size()<2000){
                ProductColorListEntity entity = new ProductColorListEntity();
                entity.setName(String.format(Locale.getDefault(),"%d#", colorList.size() + 1));
                entity.setAlias("");
                colorList.add(entity);
                baseCount++;
                adapter.notifyItemInserted(colorList.size() - 1);
                adapter.notifyItemChanged(colorList.size() - 1);
            }else {
                showToast("颜色已达2000条添加上限");
            }

        });
        adapter.addFooterView(view);
        etNum.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshCount();
            }
        });
        // Run once so the counter shows the preloaded colors before any typing.
        refreshCount();
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm,R.id.tv_add_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_color://批量生成

                if (!TextUtils.isEmpty(etNum.getText().toString())){
                    // The limit check uses baseCount. With baseCount 1995 and 10 typed, the field
                    // is reset to 5 and nothing is added, so the user must press again.
                    if(Integer.parseInt(etNum.getText().toString())+baseCount>2000){
                        etNum.setText(String.valueOf(2000-baseCount));
                        showToast("颜色数量不能超过2000个!");
                        return;
                    }
                    int count =Integer.parseInt(etNum.getText().toString());
                    for (int i=0;i<count;i++){
                        ProductColorListEntity entity = new ProductColorListEntity();
                        // Names continue from baseCount: a baseCount of 3 and a count of 2 give
                        // "4#" and "5#". baseCount is only raised after the loop.
                        entity.setName((baseCount+1+i) + "#");
                        entity.setAlias("");
                        colorList.add(entity);
                    }
                    // Clearing the field fires the watcher, which recounts using the new list size
                    // and a typed count of 0.
                    etNum.setText("");
                    baseCount+=count;
                    adapter.notifyDataSetChanged();
                }else {
                    showToast("请输入批量生成颜色的数量");
                }
                break;
            case R.id.tv_comfirm:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("是否保存产品颜色？");
                dialog.setOnConfirmListener(() -> {

                    List<ProductColorListEntity> list = new ArrayList<>();
                    // Entries with an empty name are left out of the result rather than refused.
                    for (int i = 0; i < colorList.size(); i++) {
                        if (!TextUtils.isEmpty(colorList.get(i).getName()))
                            list.add(colorList.get(i));
                    }

                    if (list.size() == 0) {
                        showToast("请至少输入一个颜色");
                        return;
                    }

                    // Every ordered pair is compared by exact, case-sensitive name, so one repeat
                    // anywhere blocks the save. The cost grows with the square of the count, which
                    // is up to about four million comparisons at 2000 colors.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (i != j) {
                                if (list.get(i).getName().equals(list.get(j).getName())) {
                                    showToast("颜色名不能重复");
                                    return;
                                }
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("color", JsonUtils.toJson(list));
                    // Result code 1 is used rather than RESULT_OK, so the caller has to test for
                    // 1.
                    setResult(1, intent);
                    exitWithConfirm();

                });
                // Cancel only closes the dialog and leaves the list as edited.
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
        }
    }
}
