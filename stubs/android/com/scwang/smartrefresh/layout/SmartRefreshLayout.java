// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout) written for this app.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds its content like a FrameLayout. Pulling the content down past the header height, while it
 * is scrolled to its top, starts a refresh; so does autoRefresh(). During a refresh the header
 * stays open and the listener runs once; finishRefresh closes it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Moves the content and the header by setting their translations directly, with no animation,
     * where the library animates the header open and closed; the header is only a plain text view.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private int state = STATE_NONE;
    private float downY;
    private float downX;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF666666);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /**
     * Unlike the library, which animates the header open before it refreshes, this jumps straight
     * to the fully open header.
     */
    @Override
    public boolean autoRefresh() {
        if (state == STATE_REFRESHING || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored and the header closes at once either way, whereas the library
     * first shows a finished or failed state.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        state = STATE_NONE;
        setOffset(0);
        return this;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        header.setText("正在刷新...");
        setOffset(headerHeight);
        // The listener runs after the current call returns, as a pull would have it.
        post(() -> {
            if (state == STATE_REFRESHING && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    /** Moves the content down by offset pixels and shows the header in the gap. */
    private void setOffset(float offset) {
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(offset - headerHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                child.setTranslationY(offset);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (enableRefresh && state == STATE_NONE && dy > touchSlop
                        && dy > Math.abs(ev.getX() - downX) && !contentCanScrollUp(this)) {
                    state = STATE_PULLING;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_PULLING) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, (ev.getY() - downY - touchSlop) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset = Math.min(offset, headerHeight * 2);
                header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
                if (offset >= headerHeight) {
                    startRefresh();
                } else {
                    state = STATE_NONE;
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                state = STATE_NONE;
                setOffset(0);
                return true;
        }
        return true;
    }

    /** Whether some shown view inside can still scroll towards its top. */
    private boolean contentCanScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == header || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && contentCanScrollUp((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
