/*
 * Holds the active server environment name as a mutable global that starts as release.
 */
package com.project.buxiaosheng.observer;

/**
 * 当前使用的服务器环境名，UrlConfig 按它取服务器地址
 */
public class ApiEnvironment {
    public static String current = "release";
}
