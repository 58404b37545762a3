/*
 * Shows one saved visit record. initViews reads the record id from the "id" extra and loadDetail
 * asks the server for it. On code 200 the reply fills the text fields, maps the type code to its
 * label and either loads the image or hides the photo row. Tapping the photo opens PhotoActivity
 * with the stored image URL.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordDetailEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.model.visit.VisitingService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class VisitingDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coustomer)
    TextView tvCoustomer;
    @BindView(R.id.tv_visit_type)
    TextView tvVisitType;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.tv_visit_result)
    TextView tvVisitResult;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_photo)
    View llPhoto;

    /**
     * -1 when the intent has no "id" extra, and it is sent to the server as is.
     */
    private int recordId = -1;
    /**
     * Empty until the detail reply arrives. A tap on the photo before then passes an empty url.
     */
    private String imageUrl = "";

    @OnClick({R.id.iv_back, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("url", imageUrl);
                startIntent(intent);
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visiting_detail;
    }

    @Override
    protected void initViews() {
        // The id has to be read before loadDetail, which sends it.
        recordId = getIntent().getIntExtra("id", -1);
        tvTitle.setText("拜访详情");
        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", recordId);
        Map<String, Object> signed = SignedParamsBuilder.getInstance().buildParams(this, params);
        VisitingService service = new VisitingService();
        service.getVisitRecordDetail(signed)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RecordDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<RecordDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvCoustomer.setText(response.getData().getName());
                                // Codes 0 to 3 match the options offered in VisitingActivity. Any
                                // other code leaves the label as the layout set it.
                                switch (response.getData().getType()) {
                                    case 0:
                                        tvVisitType.setText("当面拜访");
                                        break;
                                    case 1:
                                        tvVisitType.setText("电话拜访");
                                        break;
                                    case 2:
                                        tvVisitType.setText("聊天软件拜访");
                                        break;
                                    case 3:
                                        tvVisitType.setText("其他");
                                        break;
                                }
                                tvIssue.setText(response.getData().getMatters());
                                tvVisitResult.setText(response.getData().getResult());
                                tvRemark.setText(response.getData().getRemark());

                                // Kept in the field so the photo click handler can pass it to
                                // PhotoActivity.
                                imageUrl = response.getData().getImg();
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    Glide.with(VisitingDetailActivity.this).load(response.getData().getImg())
                                            .into(ivPhoto);
                                } else {
                                    // With no image, the whole photo row is hidden rather than
                                    // showing an empty image view.
                                    llPhoto.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }
}
