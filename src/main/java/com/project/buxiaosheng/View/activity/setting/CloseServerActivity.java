/*
 * Lets the user freeze or unfreeze the other accounts, close the server, or open the login-time
 * screen. Freeze and close both ask for a password in a PasswordDialog and pass it to
 * requestStatusChange, which sends the encoded password and an operation type to the server. The
 * locally stored freeze status sets the freeze button's label and colour. It also decides whether
 * the next press freezes or unfreezes, and a successful freeze or unfreeze flips that stored
 * status.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.PasswordDialog;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

public class CloseServerActivity extends BaseActivity
{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_freeze)
    TextView tvFreeze;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_setLogin)
    TextView tvSetLogin;
    /**
     * Created in initViews and dismissed after each response. The dialogs the user types into are
     * separate instances made per click.
     */
    private PasswordDialog passwordPopup;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_close_server;
    }

    @OnClick({R.id.iv_back, R.id.tv_freeze, R.id.tv_close, R.id.tv_setLogin})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                // Back goes through exitWithConfirm rather than finish.
                exitWithConfirm();
                break;
            case R.id.tv_setLogin:
                Intent intent = new Intent(this, ControlLoginTimeActivity.class);
                startIntent(intent);
                break;
            case R.id.tv_freeze:
                PasswordDialog passwordDialog = new PasswordDialog(this);
                passwordDialog.setOnComfirmClickListener(password -> {
                    // A stored status of 0 means not frozen, so the press sends type 0; any other
                    // value sends type 1.
                    if (UserManager.getInstance().getFreezeStatus(this) == 0) {
                        requestStatusChange(password, 0);
                    } else
                        requestStatusChange(password, 1);

                    passwordDialog.dismiss();
                });
                passwordDialog.show();
                break;
            case R.id.tv_close:
                PasswordDialog closeDialog = new PasswordDialog(this);
                closeDialog.setOnComfirmClickListener(password -> {
                    // Close always sends type 2 and does not touch the stored freeze status.
                    requestStatusChange(password, 2);
                    closeDialog.dismiss();
                });
                closeDialog.show();
                break;
        }
    }

    @Override
    protected void initViews()
    {
        tvTitle.setText("关闭服务器");
        passwordPopup = new PasswordDialog(this);
        // Sets the freeze button from the stored status as soon as the screen opens.
        refreshFreezeButton();
    }

    /**
     * Example: status 0 shows the freeze label on green. After a successful freeze the status
     * becomes 1, and the button shows the unfreeze label on red.
     */
    private void refreshFreezeButton() {
        if (UserManager.getInstance().getFreezeStatus(this) == 0) {
            tvFreeze.setText("冻结其他账户");
            tvFreeze.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_button_sty_green));
        } else {
            tvFreeze.setText("解冻其他账户");
            tvFreeze.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_button_sty_red));
        }
    }

    // type: 0 freezes the other accounts, 1 unfreezes them, 2 closes the server
    private void requestStatusChange(String password, int type) {
        Map<String, Object> params = new HashMap<>();
        // The password is encoded and upper-cased before sending, so the typed text itself is not
        // put into params.
        params.put("password", PasswordEncoder.encode(password).toUpperCase());
        params.put("type", type);
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new UploadApi().updateServerStatus(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        showToast(response.getMessage());
                        passwordPopup.dismiss();
                        // Only types 0 and 1 change the stored status, each to its opposite; type
                        // 2 matches no case and changes nothing.
                        switch (type) {
                            case 0:
                                UserManager.getInstance().setFreezeStatus(context, 1);
                                break;
                            case 1:
                                UserManager.getInstance().setFreezeStatus(context, 0);
                                break;
                        }
                        // Refreshes after the stored status changes so the label, the colour and
                        // the next operation agree.
                        refreshFreezeButton();
                        exitWithConfirm();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("操作失败");
                    }
                });
    }
}
