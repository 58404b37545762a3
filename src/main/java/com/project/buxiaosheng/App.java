/*
 * Sets up process-wide services when the app starts: multidex first, then logging, a shared
 * text-to-speech engine tuned for Chinese speech, JPush push with a default notification style,
 * WeChat SDK registration, and the long-running NetWorkService. A ForegroundMonitor listener,
 * together with the hasBeenInBackground flag, uploads device and user details each time the app
 * returns from the background. uploadDeviceInfo reads the cached login data from UserManager and
 * sends it through UploadApi, with the network call on an IO thread.
 */
package com.project.buxiaosheng;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Service.NetWorkService;
import com.project.buxiaosheng.View.activity.GuideActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.ForegroundMonitor;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Locale;

public class App extends Application {
    /**
     * One engine shared by the whole app and reached statically; initialization is asynchronous,
     * so the callback below checks that the field is already assigned before configuring it.
     */
    public static TextToSpeech ttsEngine;
    /**
     * Written only by onBackground and read only by onForeground; nothing resets it to false.
     */
    private boolean hasBeenInBackground = false;
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext, so classes from secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        ttsEngine = new TextToSpeech(this, status -> {
            //语音引擎初始化
            if (status == TextToSpeech.SUCCESS && ttsEngine != null) {
                //判断是否初始化成功
                //设置中文语言
                Locale locale = Locale.CHINA;
                // The status returned here is checked after pitch and rate are set; those two are
                // applied whatever language support is reported.
                int result = ttsEngine.setLanguage(locale);
                float pitch = 1.0f;//音调的设置
                ttsEngine.setPitch(pitch);
                // 0.8 is 80% of normal speed; 1.0 is the engine default.
                float rate = 0.8f;//音频的播放速率
                ttsEngine.setSpeechRate(rate);

                Log.e("TTS语音引擎-------------->","初始化成功");
                // The success line above is logged before this check, so an unsupported or missing
                // Chinese voice logs both lines.
                if (result == android.speech.tts.TextToSpeech.LANG_MISSING_DATA || result == android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED ) {
                    Log.e("TTS语音引擎-------------->","不支持语音播报");
                }
            }else {
                Log.e("TTS语音引擎-------------->","初始化失败");
            }
        });
        JPushInterface.setDebugMode(FileUtils.isDebug(this));
        JPushInterface.init(this);
        JPushInterface.initCrashHandler(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.public_logo;
        // Flags are OR-ed, so each pushed notification vibrates, plays the default sound and
        // flashes the lights.
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        UserManager.getInstance().saveRegistrationId(this, JPushInterface.getRegistrationID(this));
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER",true);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

        Intent intent = new Intent(this, NetWorkService.class);
        // From API 26 the platform requires startForegroundService for a service started this way,
        // and the service must then call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else
            startService(intent);
        // hasBeenInBackground turns true only after the first move to background, so the
        // foreground event at launch uploads nothing. Each later return uploads unless the login
        // or guide screen is on top.
        new ForegroundMonitor().register(this, new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                //上报设备信息
                if (!hasBeenInBackground)
                    return;
                ActivityStack stack = ActivityStack.getInstance();
                if(stack.currentActivity() instanceof LoginActivity || stack.currentActivity() instanceof GuideActivity)
                    return;
                uploadDeviceInfo();
            }

            @Override
            public void onBackground() {
                hasBeenInBackground = true;
            }
        });
    }

    /**
     * 上报设备信息
     */
    private void uploadDeviceInfo(){
        // With no cached login response there is no user to report, so nothing is sent.
        BaseResponse<UserEntity> userRes = UserManager.getInstance().getUserInfo(this);
        if (userRes == null)
            return;
        HashMap<String, Object> data = new HashMap<>();
        // The device name joins four parts with underscores: the literal android,
        // Build.MANUFACTURER, the system version and the app version name, giving a form like
        // android_<maker>_<system>_<version>.
        data.put("deviceName","android" + "_" +
                //手机厂商
                android.os.Build.MANUFACTURER + "_" +
                //系统版本
                Toasts.getSystemVersion()+"_"+
                //版本名称
                FileUtils.getVersionName(this));
        data.put("userId",UserManager.getInstance().getUserId(this));
        data.put("amountType",userRes.getData().getAmountType());
        // The phone number is added only when amountType is 0; for any other type the request
        // carries just the device name, user id and amount type.
        if((int)data.get("amountType") == 0)
            data.put("phone",UserManager.getInstance().getPhone(this));
        // The request runs on the IO scheduler and its result arrives on the main thread;
        // onSubscribe is overridden empty, so the Disposable is not kept and the call is never
        // cancelled.
        new UploadApi().uploadDeviceInfo(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
            }
        });
    }
}
