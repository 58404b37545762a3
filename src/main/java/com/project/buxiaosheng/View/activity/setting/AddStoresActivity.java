/*
 * Screen for adding or editing a branch store. Butter Knife's @BindView fields are filled from the
 * layout, and initViews picks the title. onViewClicked dispatches taps on the back button, the
 * save text and the two selector rows. Type and status selection each open a ChoiceListDialog
 * built from their own OptionItem list.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.model.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class AddStoresActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_store_type)
    TextView etStoreType;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.et_store_status)
    TextView etStoreStatus;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;

    /**
     * The dialogs read these lists when they are constructed, which happens on each tap of a
     * selector row.
     */
    private List<OptionItem> typeOptions = new ArrayList<>();
    private List<OptionItem> statusOptions = new ArrayList<>();
    private ChoiceListDialog typePopup;
    private ChoiceListDialog statusPopup;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    protected void initViews() {
        // The title defaults to "Add branch store". A non-null Serializable extra under "model"
        // switches it to "Edit branch store". The getIntent null check comes first, so
        // getSerializableExtra is only called on an existing intent.
        tvTitle.setText("添加分店");
        if(getIntent()!=null && getIntent().getSerializableExtra("model") !=null) {
            tvTitle.setText("修改分店");
        }


    }



    /**
     * These four ids must match the views that the binding class wires to this method. Each case
     * below is chosen by view.getId().
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_type, R.id.ll_select_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                showToast("保存");
                break;
            case R.id.ll_select_type:
                //选择类型
                typePopup=new ChoiceListDialog(this,typeOptions);
                typePopup.showList();
                typePopup.setOnChoiceListSelectListener(optionItem -> {
                });
            	break;
            case R.id.ll_select_status:
                //选择状态
                statusPopup=new ChoiceListDialog(this,statusOptions);
                statusPopup.showList();
                statusPopup.setOnChoiceListSelectListener(optionItem -> {
                });
            	break;
        }
    }



}
