/*
 * Lists the accounts that UserManager has stored and logs in as the one the user taps, unless that
 * account is already marked selected. login sends the stored login name with the encoded password.
 * On a valid reply it replaces the stored user, uploads device info, finishes the activities held
 * by ActivityStack, and starts either the home screen or the password change screen.
 * uploadDeviceInfo reads the user that was just saved, so it has to run after saveUser.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.ModifyPwdActivity;
import com.project.buxiaosheng.View.adapter.AccountAdapter;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.user.UserRepositoryImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.PasswordEncoder;
import com.project.buxiaosheng.util.Toasts;

import java.util.HashMap;
import java.util.Map;

public class SwitchAccountActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;

    @Override
    protected void initViews() {
        tvTitle.setText("切换账号");
        rvAccount.setNestedScrollingEnabled(false);
        AccountAdapter adapter = new AccountAdapter(UserManager.getInstance().getAccounts(this));
        adapter.bindToRecyclerView(rvAccount);

        adapter.setOnItemClickListener(position -> {
            // Tapping the selected account does nothing; any other row starts a login with that
            // row's saved name and password.
            if (!adapter.getData().get(position).isSelect()){
                login(adapter.getData().get(position).getLoginName(),
                        adapter.getData().get(position).getPwd());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acount_change;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        exitWithConfirm();
    }


    private void login(String loginName, String password){

        HashMap<String, Object> data = new HashMap<>();
        data.put("loginName", loginName);
        // The encoded, upper-cased password is sent, while the plain value is what gets saved
        // again on success.
        data.put("password", PasswordEncoder.encode(password).toUpperCase());
        data.put("registrationId", UserManager.getInstance().getRegistrationId(this));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);

        new UserRepositoryImpl().fetchUserProfile(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<UserEntity> response) {
                        // The dialog is dismissed first; a null response then does nothing
                        // further.
                        dismissDialog();
                        if (response != null){
                            if (response.getCode() == 200){
                                // A 200 reply still counts as a failure when the token is empty or
                                // the user id is 0, and nothing is saved in either case.
                                if (TextUtils.isEmpty(response.getData().getToken())) {
                                    showToast("登录失败");
                                    return;
                                }
                                if (response.getData().getUserId() == 0){
                                    showToast("登录失败");
                                    return;
                                }
                                // Order matters: the old user is cleared before the new name,
                                // password and response are saved, and uploadDeviceInfo then reads
                                // that saved user.
                                UserManager.getInstance().clearUser(context);
                                UserManager.getInstance().saveLoginName(context, loginName);
                                UserManager.getInstance().savePassword(context, password);
                                UserManager.getInstance().saveUser(context, response);
                                uploadDeviceInfo();
                                // Open screens are closed through ActivityStack before the next
                                // screen is started.
                                ActivityStack.getInstance().finishAll();
                                // A pwdResetStaus of 1 goes to HomaActivity; any other value, for
                                // example 0, sends the user to ModifyPwdActivity.
                                if (response.getData().getPwdResetStaus() == 1){
                                    startIntent(new Intent(context, HomaActivity.class));
                                }else {
                                    startIntent(new Intent(context, ModifyPwdActivity.class));
                                }
                            }else {
                                showToast(response.getMessage());
                            }
                        }
                    }
                });
    }

    // 上传设备信息
    private void uploadDeviceInfo() {
        // With no stored user there is nothing to report, so no request is made.
        if (UserManager.getInstance().getUserInfo(this) == null){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // deviceName joins the prefix, the manufacturer, the system version and the device id with
        // underscores, in the shape android_A_B_C.
        params.put("deviceName", "android_" + Build.MANUFACTURER + "_" + Toasts.getSystemVersion() + "_" + FileUtils.getDeviceId(this));
        params.put("userId", UserManager.getInstance().getUserId(this));
        params.put("amountType", UserManager.getInstance().getUserInfo(this).getData().getAmountType());
        // The cast unboxes the amountType just stored, and phone is added only when that value is
        // 0.
        if ((int) params.get("amountType") == 0){
            params.put("phone", UserManager.getInstance().getPhone(this));
        }

        // The reply is not used beyond the base observer's onNext.
        new UploadApi().uploadDeviceInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // left empty on purpose: the base observer's subscription handling is skipped
                    }
                });

    }

}
