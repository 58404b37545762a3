/*
 * Checks two things every request relies on: how SignedParamsBuilder adds session fields and the
 * sign value, and how BaseObserver reacts to response codes. storeUser saves a user through
 * UserManager so each case starts with a session. The signature test rebuilds the expected string
 * by hand from the returned map and compares its uppercased PasswordEncoder hash. The expiry test
 * passes codes straight to onNext and checks whether the user is cleared and the login screen
 * started.
 */
package com.project.buxiaosheng.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.CallbackCrashes;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.CommonParams;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The rules every request rests on: the parameter signature and the session-expiry codes.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    @Rule public final CallbackCrashes crashes = new CallbackCrashes();
    private final Context context = RuntimeEnvironment.getApplication();

    private void storeUser() {
        // The TypeToken keeps the generic UserEntity type; with a raw class, Gson would not build
        // data as a UserEntity.
        BaseResponse<UserEntity> user = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":3,\"businessId\":4}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType());
        UserManager.getInstance().saveUser(context, user);
    }

    @Test
    public void signHashesTheSortedValuesWithoutFilesThenTheKey() {
        storeUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("b", 2);
        map.put("a", "x");
        map.put("photo", new File("p.jpg"));
        map.put("sign", "ignored");
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);

        StringBuilder expected = new StringBuilder();
        // keys in order: a, appName, appVersion, b, businessId, companyId, (photo skipped), sign, timestamp, token, userId
        for (String key : new String[]{"a", "appName", "appVersion", "b", "businessId", "companyId", "sign", "timestamp", "token", "userId"}) {
            // The sign key contributes the caller's value "ignored", because the returned map's
            // sign already holds the new hash.
            expected.append(key.equals("sign") ? "ignored" : String.valueOf(params.get(key)));
        }
        // The key goes after all the values, and the resulting hash is compared in upper case.
        expected.append(CommonParams.signKey);
        assertEquals(PasswordEncoder.encode(expected.toString()).toUpperCase(), params.get("sign"));
        // userId and token come from the stored user, and userId stays an Integer.
        assertEquals(7, params.get("userId"));
        assertEquals("t", params.get("token"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        // When the login screen is the context, no token is added.
        assertFalse(SignedParamsBuilder.getInstance().buildParams(login, new HashMap<>()).containsKey("token"));
    }

    @Test
    public void sessionExpiryCodesClearTheUserAndOpenLoginOthersDoNot() {
        Context page = Robolectric.buildActivity(LoginActivity.class).create().get();
        // Codes 200, 400 and 4103 keep the stored user and start no activity.
        for (int code : new int[]{200, 400, 4103}) {
            // The user is stored again at the start of each round, because the expiry codes in the
            // second loop clear it.
            storeUser();
            new BaseObserver<BaseResponse>(page) {
            }.onNext(new Gson().fromJson("{\"code\":" + code + "}", BaseResponse.class));
            assertNotNull(UserManager.getInstance().getUserInfo(context));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // Codes 9000, 4101, 4102 and 4104 clear the user and start LoginActivity.
        for (int code : new int[]{9000, 4101, 4102, 4104}) {
            storeUser();
            new BaseObserver<BaseResponse>(page) {
            }.onNext(new Gson().fromJson("{\"code\":" + code + ",\"message\":\"expired\"}", BaseResponse.class));
            assertNull(UserManager.getInstance().getUserInfo(context));
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        }
    }
}
