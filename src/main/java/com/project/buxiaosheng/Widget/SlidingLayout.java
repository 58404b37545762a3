/*
 * Wraps an activity's content so that a horizontal swipe starting near the left edge drags the
 * content to the right, and a drag past a quarter of the width slides it off and closes.
 * attachToActivity must run first, since it supplies both the activity and the content view. Touch
 * handling moves the content through negative scroll values, and a release starts a Scroller
 * animation. computeScroll then advances that animation frame by frame; once the content is fully
 * off screen, it finishes the activity or calls the close listener.
 */
package com.project.buxiaosheng.Widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.project.buxiaosheng.R;

/**
 * 右滑返回键
 */

public class SlidingLayout extends FrameLayout {

    private Activity activity;
    private Scroller scroller;
    private Drawable shadow;
    private int shadowWidth;
    private int interceptStartX, lastInterceptX, lastInterceptY;
    private int touchStartX, lastTouchX, lastTouchY;
    private boolean dragging=false;
    private OnCloseListener closeListener;

    public SlidingLayout(Context context) {
        this( context, null );
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    private void init(Context context) {
        scroller=new Scroller( context );
        shadow=getResources().getDrawable( R.drawable.shadow_left );
        // Density is truncated to an int before multiplying, so a density of 2.75 gives 2 and a
        // shadow 32 px wide.
        shadowWidth=16*((int)getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the decor view's first child into this layout and puts this layout in its place, so
     * everything the activity showed scrolls together; computeScroll uses the activity stored here
     * when no close listener is set.
     */
    public void attachToActivity(Activity activity) {
        this.activity=activity;
        ViewGroup decorView= (ViewGroup) activity.getWindow().getDecorView();
        View childView=decorView.getChildAt( 0 );
        decorView.removeView(childView);
        addView(childView);
        decorView.addView(this);
    }

    /**
     * Animates from the current offset back to scroll 0 over 300 ms; invalidate starts the
     * computeScroll loop that applies each step.
     */
    public void scrollBack() {
        int x=getScrollX();
        int deltaX=-getScrollX();
        scroller.startScroll( x,0,deltaX,0,300 );
        invalidate();
    }

    public void slideOut() {
        int x=getScrollX();
        // Targets a scrollX of minus the width: from -300 on a 1080 px view, deltaX is 300 - 1080
        // = -780, ending at -1080 with the content fully off to the right.
        int deltaX=-getScrollX()-getWidth();
        scroller.startScroll( x,0,deltaX,0,300 );
        invalidate();
    }

    /**
     * Runs on each draw: while the scroller is active it applies its position and requests another
     * frame; after it stops, an offset of at least the full width counts as closed.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            scrollTo( this.scroller.getCurrX(), 0 );
            postInvalidate();
        } else if (-getScrollX() >= getWidth()) {
            if (this.closeListener == null) {
                this.activity.finish();
            } else if (!this.dragging) {
                this.closeListener.onClose();
            }
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw( canvas );
        drawShadow( canvas );
    }

    /**
     * The canvas is already offset by the scroll, so drawing at -shadowWidth puts the shadow just
     * left of the content's left edge, following it as it moves.
     */
    private void drawShadow(Canvas canvas) {
        shadow.setBounds(0,0,shadowWidth,getHeight());
        canvas.save();
        canvas.translate(-shadowWidth,0);
        shadow.draw( canvas );
        canvas.restore();
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted=false;
        int x=(int) ev.getX();
        int y= (int) ev.getY();

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                interceptStartX=x;
                lastInterceptX=x;
                lastInterceptY=y;
                intercepted=false;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int deltaX=x-lastInterceptX;
                int deltaY=y-lastInterceptY;

                // A swipe qualifies only if it started in the left tenth of the width (under 108
                // px on a 1080 px view) and moves more horizontally than vertically; the touch
                // state is seeded here because onTouchEvent will not see this gesture's
                // ACTION_DOWN.
                if (interceptStartX < getWidth()/10&& Math.abs(deltaX) > Math.abs( deltaY )) {
                    intercepted = true;
                    touchStartX = interceptStartX;
                    lastTouchX = x;
                    lastTouchY = y;
                } else {
                    intercepted = false;
                }
                lastInterceptX = x;
                lastInterceptY = y;
                break;
            }
            case MotionEvent.ACTION_UP:{
                intercepted=false;
                lastInterceptX=0;
                lastInterceptY=0;
                interceptStartX=0;
                break;
            }
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x=(int)event.getX();
        int y=(int)event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                touchStartX = x;
                lastTouchX = x;
                lastTouchY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int deltaX=x-lastTouchX;
                int deltaY=y-lastTouchY;

                // Same edge rule as interception. Once set, dragging stays true until ACTION_UP or ACTION_CANCEL.
                if (!this.dragging && this.touchStartX<getWidth()/10 && Math.abs( deltaX )>Math.abs( deltaY )){
                    this.dragging=true;
                }

                if (this.dragging){
                    int scrollX=getScrollX();
                    // delta is the reverse of the finger's motion: moving right by 20 px gives
                    // -20, and scrollBy(-20) shifts the content 20 px to the right; a result of 0
                    // or more is clamped to 0 so content never moves left of its origin.
                    int delta=lastTouchX-(int)event.getX();

                    if (scrollX+delta>=0){
                        scrollTo( 0,0 );
                    }else{
                        scrollBy( delta,0 );
                    }
                }
                lastTouchX=x;
                lastTouchY=y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                this.dragging=false;
                lastTouchY= 0;
                lastTouchX=0;
                touchStartX=0;

                // Less than a quarter of the width dragged (270 px on 1080) springs back; anything
                // further slides out.
                if(-getScrollX()<getWidth()/4){
                    scrollBack();
                }else{
                    slideOut();
                }
                break;
            }
        }
        // Always consuming keeps the rest of the gesture coming here.
        return true;
    }

    public void setOnActivityCloseListener(OnCloseListener listener) {
        this.closeListener=listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
