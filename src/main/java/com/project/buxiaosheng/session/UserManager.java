/*
 * Keeps the logged-in session and a list of saved accounts in one private preference file named
 * user, under the keys userInfo, loginName, password, accounts and registrationId. saveUser
 * expects saveLoginName and savePassword to have run first, because it copies those stored values
 * into the account list. Each getter parses the stored userInfo JSON anew, so it sees the latest
 * save or clearUser without a refresh step. The single instance holds only a Gson, and every
 * method takes a Context to reach the file.
 */
package com.project.buxiaosheng.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountEntity;
import com.project.buxiaosheng.Entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户的保存和读取。登录接口的整个返回保存在 SharedPreferences 里，各个字段从中读取；
 * 没有登录用户时数字字段为 0，文字字段为空串。
 */
public class UserManager {
    private static final String PREF = "user";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final UserManager instance = new UserManager();
    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // The application context is used, so any Activity or Service reaches the same file, and
        // every key of this class lives in it.
        return context.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录返回，并记入本机账号列表（切换账号用）
     */
    public void saveUser(Context context, BaseResponse<UserEntity> response) {
        // The response is stored even when its data is null. apply updates the in-memory
        // preferences at once and writes to disk later, so any later read already sees the value.
        prefs(context).edit().putString("userInfo", gson.toJson(response)).apply();
        String loginName = getCurrentLoginName(context);
        // Without a saved login name or user data, the account list is left untouched.
        if (loginName.isEmpty() || response.getData() == null) return;
        List<AccountEntity> accounts = getAccounts(context);
        // Walking backward keeps indices valid while removing. Every entry with this login name is
        // removed, so the list holds each login name at most once.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getLoginName().equals(loginName)) accounts.remove(i);
        }
        // The newest login goes to index 0, with the password stored by savePassword or an empty
        // string if none was stored.
        accounts.add(0, new AccountEntity(loginName, prefs(context).getString("password", ""),
                response.getData().getCompanyName(), response.getData().getUserName()));
        prefs(context).edit().putString("accounts", gson.toJson(accounts)).apply();
    }

    /**
     * @return 保存的登录返回，没有登录用户时为 null
     */
    public BaseResponse<UserEntity> getUserInfo(Context context) {
        String json = prefs(context).getString("userInfo", null);
        if (json == null) return null;
        // The TypeToken keeps the generic UserEntity argument, which a plain class literal would
        // lose.
        return gson.fromJson(json, new TypeToken<BaseResponse<UserEntity>>() {
        }.getType());
    }

    /**
     * 退出登录：清除保存的用户，账号列表和推送注册id保留
     */
    public void clearUser(Context context) {
        // loginName and password are also kept.
        prefs(context).edit().remove("userInfo").apply();
    }

    private UserEntity user(Context context) {
        BaseResponse<UserEntity> response = getUserInfo(context);
        // An empty UserEntity is used when nobody is logged in, so the getters never dereference
        // null.
        return response == null || response.getData() == null ? new UserEntity() : response.getData();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getUserId(Context context) {
        return user(context).getUserId();
    }

    public String getToken(Context context) {
        return text(user(context).getToken());
    }

    public int getCompanyId(Context context) {
        return user(context).getCompanyId();
    }

    public int getBusinessId(Context context) {
        return user(context).getBusinessId();
    }

    public String getCompanyName(Context context) {
        return text(user(context).getCompanyName());
    }

    public int getCompanyType(Context context) {
        return user(context).getCompanyType();
    }

    public int getCompanyShopId(Context context) {
        return user(context).getCompanyShopId();
    }

    public int getDefaultCompanyShopId(Context context) {
        return user(context).getDefaultCompanyShopId();
    }

    public int getShopId(Context context) {
        return user(context).getShopId();
    }

    public int getMemberId(Context context) {
        return user(context).getMemberId();
    }

    public String getUserName(Context context) {
        return text(user(context).getUserName());
    }

    public String getPhone(Context context) {
        return text(user(context).getPhone());
    }

    public int getUserType(Context context) {
        return user(context).getUserType();
    }

    public int getRoleType(Context context) {
        return user(context).getRoleType();
    }

    public int getRole(Context context) {
        return user(context).getRole();
    }

    public int getUserRole(Context context) {
        return user(context).getUserRole();
    }

    public int getAuthority(Context context) {
        return user(context).getAuthority();
    }

    public int getAmountPermission(Context context) {
        return user(context).getAmountPermission();
    }

    public int getStaffPost(Context context) {
        return user(context).getStaffPost();
    }

    public int getShopScope(Context context) {
        return user(context).getShopScope();
    }

    public int getShopPermission(Context context) {
        return user(context).getShopPermission();
    }

    public int getShopMode(Context context) {
        return user(context).getShopMode();
    }

    public int getShowAlias(Context context) {
        return user(context).getShowAlias();
    }

    public int getFreezeStatus(Context context) {
        return user(context).getFreezeStatus();
    }

    public void setFreezeStatus(Context context, int freezeStatus) {
        BaseResponse<UserEntity> response = getUserInfo(context);
        // With no stored user there is nothing to update, so the call does nothing.
        if (response == null || response.getData() == null) return;
        response.getData().setFreezeStatus(freezeStatus);
        // The whole response is written back, so every other field keeps its saved value.
        prefs(context).edit().putString("userInfo", gson.toJson(response)).apply();
    }

    public void saveLoginName(Context context, String loginName) {
        prefs(context).edit().putString("loginName", loginName).apply();
    }

    public String getCurrentLoginName(Context context) {
        return prefs(context).getString("loginName", "");
    }

    public void savePassword(Context context, String password) {
        prefs(context).edit().putString("password", password).apply();
    }

    public List<AccountEntity> getAccounts(Context context) {
        List<AccountEntity> accounts = gson.fromJson(prefs(context).getString("accounts", "[]"),
                new TypeToken<List<AccountEntity>>() {
                }.getType());
        // Gson yields null for a stored literal null, so an empty list is returned in that case.
        // Each call returns a newly parsed list, so edits stay local until saved.
        return accounts == null ? new ArrayList<>() : accounts;
    }

    public void saveRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString("registrationId", registrationId).apply();
    }

    public String getRegistrationId(Context context) {
        return prefs(context).getString("registrationId", "");
    }
}
