package com.project.buxiaosheng.Entity;

/**
 * 首页待处理数量
 */
public class IndexUnteatedCountEntity {
}
