// Stand-in for FlycoTabLayout (com.flyco.tablayout) written for this app.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/** Tabs made from entities: title, and an icon above it when the entity has one. */
public class CommonTabLayout extends TabStrip {

    private List<CustomTabEntity> entities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list just leaves no tabs here, whereas FlycoTabLayout throws IllegalStateException
     * for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        entities = new ArrayList<>(tabEntities);
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : entities) {
            titles.add(entity.getTabTitle());
        }
        showTabs(titles);
    }

    @Override
    void styleTab(TextView tab, int position, boolean selected) {
        super.styleTab(tab, position, selected);
        CustomTabEntity entity = entities.get(position);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
