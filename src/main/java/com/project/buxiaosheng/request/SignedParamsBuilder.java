/*
 * Builds the signed parameter map for a request. It starts from the CommonParams base fields, adds
 * the session fields unless the caller is the login screen, then adds the caller's entries, and
 * last adds a sign over the values. The map is kept in a field of the one shared instance, which
 * computeSign reads, so signing only covers what buildParams has put in before it.
 */
package com.project.buxiaosheng.request;

import android.content.Context;

import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.observer.CommonParams;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SignedParamsBuilder {
    private static SignedParamsBuilder instance = new SignedParamsBuilder();
    private Map<String, Object> params;

    public static SignedParamsBuilder getInstance() {
        return instance;
    }

    // joins the non-file values in key order, appends the key and hashes the result
    private String computeSign() {
        String sign = "";
        // Values follow the map's key order, which is sorted because the map comes from a TreeMap;
        // nulls and File values are skipped, so {a=1, b=x} joins to "1x" before the key is
        // appended and the result hashed.
        for (Object value : params.values()) {
            if (value != null && !(value instanceof File)) sign += value.toString();
        }
        sign += CommonParams.signKey;
        return PasswordEncoder.encode(sign).toUpperCase();
    }

    public Map<String, Object> buildParams(Context context, Map<String, Object> params) {
        this.params = null;
        this.params = CommonParams.buildBaseParams(context);
        if(!(context instanceof LoginActivity)){
            this.params.put("userId", UserManager.getInstance().getUserId(context));
            this.params.put("token", UserManager.getInstance().getToken(context));
            this.params.put("companyId", UserManager.getInstance().getCompanyId(context));
            this.params.put("businessId", UserManager.getInstance().getBusinessId(context));
        }

        // Caller entries are copied after the session fields, so a caller key with the same name
        // replaces a base or session value; a null map adds nothing.
        if (params != null) {
            for (String key : params.keySet()) {
                this.params.put(key, params.get(key));
            }
        }
        this.params.put("sign", computeSign());
        return this.params;
    }
}
