package com.project.buxiaosheng.Entity;

/**
 * 销售数据看板
 */
public class DataBoardEntity {
}
