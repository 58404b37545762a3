/*
 * Shows the details of one color-card registration. initViews reads the card id from the launching
 * intent and attaches a vertical product list and a five-column image grid to adapters that wrap
 * this activity's productList and imgList. It then calls loadDetail. loadDetail sends a signed
 * request on an io thread and, back on the main thread, fills the text views and appends products
 * and image URLs into those same lists before notifying both adapters. The adapters must therefore
 * be created before loadDetail runs, because the response only mutates the shared lists and never
 * hands them new ones.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.View.adapter.ColorCardDetailProductAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorCardDetailActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 登记时间
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 客户
     */
    @BindView(R.id.tv_client)
    TextView tvClient;
    /**
     * 联系电话
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * 产品
     */
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    /**
     * 备注
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * 图片
     */
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;


    //色卡id
    private long cardId = 0;
    //坯布列表
    private List<ColorCardDetailEntity.ProductListBean> productList = new ArrayList<>();
    //图片列表
    private List<String> imgList = new ArrayList<>();
    //坯布适配器
    private ColorCardDetailProductAdapter productAdapter;
    //图片适配器
    private ShowImageAdapter imageAdapter;

    /**
     * 获取色卡详情
     */
    private void loadDetail() {
        // The request carries only the card id and the current user id. SignedParamsBuilder turns
        // the map into the signed parameter set the API call expects.
        HashMap<String, Object> map=new HashMap<>();
        map.put("id",cardId);
        map.put("userId", UserManager.getInstance().getUserId(this));
        Map<String, Object> signedParams= SignedParamsBuilder.getInstance().buildParams(this,map);
        new OrderApi().getColorCardDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorCardDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ColorCardDetailEntity> colorCardDetailEntityBaseResponse) {
                        // The loading dialog is closed before any result handling, so it also
                        // closes when the response is null or has an error code.
                        dismissDialog();
                        super.onNext(colorCardDetailEntityBaseResponse);
                        if (colorCardDetailEntityBaseResponse != null) {
                            // Only code 200 counts as success. Any other code shows the server's
                            // message, and a null response shows a fixed failure toast; in both
                            // cases the views stay unchanged.
                            if (colorCardDetailEntityBaseResponse.getCode() == 200) {
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(colorCardDetailEntityBaseResponse.getData().getCreateTime()));
                                tvClient.setText(colorCardDetailEntityBaseResponse.getData().getCustomerName());
                                tvPhone.setText(colorCardDetailEntityBaseResponse.getData().getMobile());
                                tvRemark.setText(colorCardDetailEntityBaseResponse.getData().getRemark());

                                // This appends without clearing, so a second call would duplicate
                                // products. Only initViews calls loadDetail, and it does so once.
                                productList.addAll(colorCardDetailEntityBaseResponse.getData().getProductList());

                                // Images arrive as one comma-separated string. For example,
                                // "a.jpg,b.jpg" splits into two grid entries; a null or empty
                                // value hides the grid and leaves imgList empty.
                                String imgs = colorCardDetailEntityBaseResponse.getData().getImgs();
                                if (!TextUtils.isEmpty(imgs)) {
                                    imgList.addAll(Arrays.asList(imgs.split(",")));
                                } else {
                                    rvImgs.setVisibility(View.GONE);
                                }

                                // Both adapters are notified only after both lists are filled,
                                // because they hold these list instances rather than copies made
                                // at construction.
                                productAdapter.notifyDataSetChanged();
                                imageAdapter.notifyDataSetChanged();
                            } else {
                                showToast(colorCardDetailEntityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取色卡详情登记数据失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_detail;
    }

    /**
     * The back icon goes through exitWithConfirm instead of closing the activity directly.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("色卡登记详情");
        // A missing "id" extra leaves cardId at 0, and that 0 is still sent to the server.
        cardId = getIntent().getLongExtra("id", 0);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // The image grid shows five images per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // Both adapters receive the field lists themselves, which loadDetail later fills in place.
        imageAdapter = new ShowImageAdapter(imgList);
        imageAdapter.bindToRecyclerView(rvImgs);
        productAdapter = new ColorCardDetailProductAdapter(R.layout.item_color_card_detail_product, productList);
        productAdapter.bindToRecyclerView(rvProduct);

        // The detail is loaded last, so both adapters already exist when the response arrives.
        loadDetail();
    }
}
