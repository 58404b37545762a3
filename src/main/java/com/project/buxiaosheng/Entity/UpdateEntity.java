/*
 * Read-only update descriptor with version text, content, a download url and an int forces code.
 * No setters exist, and the class is not Serializable.
 */
package com.project.buxiaosheng.Entity;

/**
 * 版本更新信息。forces: 0 可取消, 1 强制更新, 2 连接WIFI后下载
 */
public class UpdateEntity {
    private String appVersion;
    private String content;
    private String url;
    private int forces;

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getForces() {
        return forces;
    }
}
