/*
 * Checks the account and password, encodes the password and sends it with the device's
 * registration id to fetch the user profile. A reply counts as a login only when its code is 200
 * and its data has a non-empty token and a non-zero user id. After that, the login name, the raw
 * password and the user are saved, every activity in ActivityStack is finished, and the next
 * screen depends on pwdResetStaus. The account field is prefilled with the login name saved by an
 * earlier login.
 */
package com.project.buxiaosheng.View.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.user.UserRepositoryImpl;
import com.project.buxiaosheng.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录。参数以本页面为 context 签名，所以不带会话字段；登录成功后保存用户，
 * pwdResetStaus 为 1 进入首页，否则先修改密码
 */
public class LoginActivity extends BaseActivity {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        disableSlide();
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        // This shows the name stored by saveLoginName below, so the user usually only has to type
        // the password.
        etAccount.setText(UserManager.getInstance().getCurrentLoginName(this));
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the account is trimmed, so spaces typed in the password are kept and count toward
        // it.
        String loginName = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(loginName)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("loginName", loginName);
        // The encoded password is sent upper-cased. ModifyPwdActivity encodes both of its
        // passwords the same way, so the two screens must stay in step.
        data.put("password", PasswordEncoder.encode(password).toUpperCase());
        data.put("registrationId", UserManager.getInstance().getRegistrationId(this));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);
        new UserRepositoryImpl().fetchUserProfile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<UserEntity> response) {
                        dismissDialog();
                        // Unlike the other screens here, this observer does not call super.onNext
                        // before checking the code.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // A 200 reply with missing data, an empty token or a user id of 0 is still
                        // a failure, and nothing is saved in that case.
                        if (response.getData() == null || TextUtils.isEmpty(response.getData().getToken()) || response.getData().getUserId() == 0) {
                            showToast("登录失败");
                            return;
                        }
                        // Everything is saved before finishAll runs, and the next screen is
                        // started after it, so the newly opened screen is not among the activities
                        // finished.
                        UserManager.getInstance().saveLoginName(context, loginName);
                        UserManager.getInstance().savePassword(context, password);
                        UserManager.getInstance().saveUser(context, response);
                        ActivityStack.getInstance().finishAll();
                        // Only the value 1 leads to the home screen, and any other value forces a
                        // password change first.
                        if (response.getData().getPwdResetStaus() == 1) {
                            startIntent(new Intent(context, HomaActivity.class));
                        } else {
                            startIntent(new Intent(context, ModifyPwdActivity.class));
                        }
                    }
                });
    }
}
