/*
 * Sends request logs to Logger and picks JSON formatting by the content's first character.
 */
package com.project.buxiaosheng.util;

import com.orhanobut.logger.Logger;

/**
 * 网络请求日志，经 Logger 输出
 */
public class LogUtils {

    public static void log(String message) {
        Logger.d(message);
    }

    /**
     * 返回内容为 JSON 时按 JSON 格式输出
     */
    public static void logContent(String content) {
        // Only the very first character is checked, so JSON with leading whitespace takes the
        // plain path.
        if (content != null && (content.startsWith("{") || content.startsWith("["))) {
            Logger.json(content);
        } else {
            Logger.d(content);
        }
    }
}
