/*
 * Resolves the server base address from a system property, with LOCAL_URL as the fallback.
 */
package com.project.buxiaosheng.config;

/**
 * 服务器地址。各环境的地址是设置项：系统属性 api.<环境>.url（如 api.release.url），
 * 没有设置时为本机上的后台（stubs/backend 的替身服务器的默认端口）。
 */
public class UrlConfig {
    public static final String LOCAL_URL = "http://localhost:8360/";

    public static String getBaseUrl(String environment) {
        // A null environment still forms a key through string concatenation, giving api.null.url.
        return System.getProperty("api." + environment + ".url", LOCAL_URL);
    }
}
