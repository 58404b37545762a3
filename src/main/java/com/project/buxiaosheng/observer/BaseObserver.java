/*
 * Base RxJava observer for network calls, tied to the screen that started the request. Subscribing
 * shows the loading view. Each emitted BaseResponse has its code checked for a lapsed login or a
 * 400. An error shows a network toast and dismisses the dialog. The loading and dialog calls act
 * only when the constructor's Context is a BaseActivity.
 */
package com.project.buxiaosheng.observer;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.Toasts;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseObserver<T> implements Observer<T> {
    private Context context;

    protected BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context instanceof BaseActivity) ((BaseActivity) context).showLoading();
    }

    @Override
    public void onNext(T response) {
        if (response instanceof BaseResponse) {
            switch (((BaseResponse) response).getCode()) {
                // the login is no longer valid: clear the user and go back to login
                case 9000:
                case 4101:
                case 4102:
                case 4104:
                    Toasts.showShortToast(context, ((BaseResponse) response).getMessage());
                    UserManager.getInstance().clearUser(context);
                    // The saved user is cleared and the tracked activities are finished before the
                    // login screen starts, so the login screen is the last thing launched.
                    ActivityStack.getInstance().finishAll();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    break;
                // Code 400 only dismisses the dialog; other codes, and values that are not a
                // BaseResponse, get no handling here and are left to subclasses that override
                // onNext.
                case 400:
                    if (context instanceof BaseActivity) ((BaseActivity) context).dismissDialog();
                    break;
            }

        }


    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Only timeouts and failed connections get a toast; other errors are only printed, but the
        // dialog is dismissed in every case.
        if (e instanceof SocketTimeoutException) {
            Toasts.showShortToast(context, "网络连接超时，请检查网络！");
        } else if (e instanceof ConnectException) {
            Toasts.showShortToast(context, "网络连接错误");
        }
        if (context instanceof BaseActivity) ((BaseActivity) context).dismissDialog();
    }

    @Override
    public void onComplete() {
    }
}
