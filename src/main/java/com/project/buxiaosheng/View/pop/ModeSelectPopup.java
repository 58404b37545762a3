/*
 * Offers two display modes, simple and profession, as buttons in a popup and reports the choice as
 * a DisplayMode. All wiring happens in initViews, and the constructor adds nothing beyond the base
 * setup. Neither button dismisses the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;

public class ModeSelectPopup extends BasePopup {

    private TextView simpleButton;
    private TextView professionButton;

    private OnModeSelectListener modeListener;

    public ModeSelectPopup(Context context) {
        super(context);
    }

    public void setOnModeSelectListener(OnModeSelectListener modeListener) {
        this.modeListener = modeListener;
    }

    @Override
    protected void initViews() {
        // The width follows the buttons.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        simpleButton = findView(R.id.simple_button);
        professionButton = findView(R.id.profession_button);
        // A click with no listener set is ignored. The listener is read at click time, so it can
        // be set after construction.
        simpleButton.setOnClickListener(view -> {
            if (modeListener != null) {
                modeListener.onModeSelected(DisplayMode.SIMPLE);
            }
        });
        professionButton.setOnClickListener(view -> {
            if (modeListener != null) {
                modeListener.onModeSelected(DisplayMode.PROFESSION);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mode_select_layout;
    }

    /**
     * The values the two buttons report: SIMPLE for simple_button and PROFESSION for
     * profession_button.
     */
    public enum DisplayMode {
        SIMPLE,
        PROFESSION
    }

    public interface OnModeSelectListener {
        void onModeSelected(DisplayMode mode);
    }

}
