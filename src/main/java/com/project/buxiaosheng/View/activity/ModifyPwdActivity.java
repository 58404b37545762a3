/*
 * Collects the old, new and confirmation passwords, requires the old and new ones to be non-empty
 * and the confirmation to match the new one exactly, then sends both encoded passwords to the
 * change-password call. On a 200 reply it clears the saved user, finishes every activity in
 * ActivityStack and opens LoginActivity. Any other code shows the server message and keeps the
 * form filled in. The back icon goes through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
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
 * 修改密码。初始密码未改（pwdResetStaus 不为 1）时登录后必须先到这里；
 * 修改成功后清除登录，用新密码重新登录
 */
public class ModifyPwdActivity extends BaseActivity {
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.iv_back).setOnClickListener(v -> exitWithConfirm());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> modify());
    }

    private void modify() {
        // None of the three fields is trimmed, so surrounding spaces are part of each password.
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast("请输入密码");
            return;
        }
        // The confirmation is compared character for character, so an empty confirmation with a
        // non-empty new password is rejected here.
        if (!newPwd.equals(etConfirmPwd.getText().toString())) {
            showToast("两次输入的新密码不一致");
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        // Both passwords use the same encode and upper-case steps as LoginActivity, so the old one
        // matches what a login sends.
        data.put("oldPassword", PasswordEncoder.encode(oldPwd).toUpperCase());
        data.put("newPassword", PasswordEncoder.encode(newPwd).toUpperCase());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);
        new UserRepositoryImpl().changePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        showToast("密码修改成功，请重新登录");
                        // The user is cleared before the login screen opens, so the next screen
                        // starts logged out and must log in with the new password.
                        UserManager.getInstance().clearUser(context);
                        ActivityStack.getInstance().finishAll();
                        startIntent(new Intent(context, LoginActivity.class));
                    }
                });
    }
}
