/*
 * Lets the user edit one alias and the colors attached to it, then hands both back to the caller.
 * The alias text and a JSON array of colors arrive as the intent extras "alias" and "colors". The
 * colors are parsed into colorList and shown through an adapter. On confirm they are serialized
 * back under the same keys with RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddAliasAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddAliasActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_alias)
    EditText etAlias;

    @BindView(R.id.rv_colors)
    RecyclerView rvColors;

    /**
     * The same instance is given to the adapter and later serialized, so confirm returns whatever
     * the list holds at that moment.
     */
    private List<ProductColorListEntity> colorList = new ArrayList<>();


    @Override
    protected void initViews() {
        tvTitle.setText("添加别名和颜色");
        etAlias.setText(getIntent().getStringExtra("alias"));
        colorList.addAll(JsonUtils.parseList(getIntent().getStringExtra("colors"), ProductColorListEntity.class));
        // Turning off nested scrolling makes the list scroll together with its parent rather than
        // on its own.
        rvColors.setNestedScrollingEnabled(false);
        new AddAliasAdapter(colorList).bindToRecyclerView(rvColors);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alias;
    }

    @OnClick({R.id.cancel, R.id.comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                exitWithConfirm();
                break;
            case R.id.comfirm:
                // The result is stored before exitWithConfirm is called; the cancel branch stores
                // none.
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("colors", JsonUtils.toJson(colorList))
                        .putExtra("alias", etAlias.getText().toString()));
                exitWithConfirm();
                break;
        }
    }
}
