/*
 * Lets the user create or edit a sales order tag: a name of up to five characters and one color
 * from a fixed palette. An "id" extra of 0 means a new tag; otherwise the "tagName" and "color"
 * extras fill the form. Finishing checks that both a name and a color are set. It then calls
 * SaleOrderApi's add or update endpoint, sets RESULT_OK and leaves through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.TagColorEntity;
import com.project.buxiaosheng.View.adapter.AddSalesOrderTagAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.sale.order.SaleOrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddSalesOrderTagActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.et_tag_name)
    EditText etTagName;
    @BindView(R.id.tv_tag_count)
    TextView tvTagCount;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;

    private AddSalesOrderTagAdapter colorAdapter;
    /**
     * 0 means a new tag. Any other value is sent as "id" and selects the update endpoint.
     */
    private int tagId = 0;

    /**
     * Palette of selectable colors; the selected flag on each entry is the form's color state.
     */
    private List<TagColorEntity> colors = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sales_order_tag;
    }

    @Override
    protected void initViews() {
        // With no "id" extra this is 0 and the screen works in create mode.
        tagId = getIntent().getIntExtra("id", 0);
        if (tagId == 0) {
            tvTitle.setText("新增标签");
        } else {
            tvTitle.setText("编辑标签");
        }

        etTagName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The parent watcher runs first, then the length counter is updated.
                super.afterTextChanged(editable);
                // Shows the current length against 5. For example, "abc" shows "3 / 5". The
                // field's maxLength keeps the name to 5.
                tvTagCount.setText(String.format(Locale.getDefault(), "%d / 5", editable.length()));
            }
        });
        // Setting the text fires the watcher above, so the counter already matches a prefilled
        // name.
        etTagName.setText(getIntent().getStringExtra("tagName"));

        rvColor.setNestedScrollingEnabled(false);
        // The list starts empty, so on first setup this fills the seven fixed colors.
        if (colors.size() == 0){
            colors.add(new TagColorEntity("#2D82FF"));
            colors.add(new TagColorEntity("#5EC15B"));
            colors.add(new TagColorEntity("#FFA133"));
            colors.add(new TagColorEntity("#32C5FF"));
            colors.add(new TagColorEntity("#FA5151"));
            colors.add(new TagColorEntity("#9254DE"));
            colors.add(new TagColorEntity("#50749A"));
        }

        String colorString = getIntent().getStringExtra("color");
        // Marks the entry equal to the "color" extra. With no extra, String.equals(null) is false
        // for every entry and nothing starts selected.
        for (int i=0; i<colors.size(); i++){
            if (colors.get(i).getColor().equals(colorString)) {
                colors.get(i).setSelect(true);
            }
        }

        colorAdapter = new AddSalesOrderTagAdapter(colors);
        colorAdapter.bindToRecyclerView(rvColor);
        // only one color can be selected; tapping the selected one clears it
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For example, tapping entry 2 while it is selected turns it off and leaves no color
            // chosen. Tapping it while entry 0 is selected switches the selection to 2.
            for (int i=0; i<colors.size(); i++){
                if (i == position){
                    colors.get(i).setSelect(!colors.get(i).isSelect());
                }else {
                    colors.get(i).setSelect(false);
                }
            }
            colorAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.iv_clear_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back and successful save both leave through exitWithConfirm.
                exitWithConfirm();
                break;
            case R.id.tv_finish:
                String tagName = etTagName.getText().toString();
                String color = "";
                // Takes the last selected entry; the click handler allows at most one.
                for (int i = 0; i < colors.size(); i++) {
                    if (colors.get(i).isSelect()) {
                        color = colors.get(i).getColor();
                    }
                }

                // The name is checked before the color, so an empty form shows only the name
                // message.
                if (TextUtils.isEmpty(tagName)) {
                    showToast("请输入标签名称");
                    return;
                }

                if (TextUtils.isEmpty(color)) {
                    showToast("请选择标签颜色");
                    return;
                }

                saveTag(tagId, tagName, color);
                break;
            case R.id.iv_clear_name:
                etTagName.setText("");
                break;
        }
    }

    /**
     * Sends name and color, adding the id only when editing; the id also picks the add or update
     * call.
     */
    private void saveTag(int id, String name, String color) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("color", color);
        if (id != 0) params.put("id", id);

        Map<String, Object> resParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        (id == 0 ? new SaleOrderApi().addSaleButton(resParams) : new SaleOrderApi().updateSaleButton(resParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // Closes the dialog, then tells the user whether the tag was added or
                        // changed.
                        dismissDialog();
                        if (id == 0) {
                            showToast("新增标签成功");
                        } else {
                            showToast("修改标签成功");
                        }
                        // The result is set before leaving so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        exitWithConfirm();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the form unchanged, so the user
                        // can try again.
                        super.onError(e);
                        if (id == 0) {
                            showToast("新增标签失败");
                        } else {
                            showToast("修改标签失败");
                        }
                    }
                });
    }
}
