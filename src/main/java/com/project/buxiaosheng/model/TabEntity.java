/*
 * Adapts a title and two icon ints to the tab library's CustomTabEntity, which CommonTabLayout
 * queries for each tab. All three fields are set only in the constructor.
 */
package com.project.buxiaosheng.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * CommonTabLayout 的一个标签：标题和选中/未选中图标（0 为无图标）
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        // Returned as given, so a 0 passed in reaches the layout unchanged.
        return unSelectedIcon;
    }
}
