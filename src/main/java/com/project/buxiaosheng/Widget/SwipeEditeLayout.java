/*
 * Makes a row whose first child slides left to reveal the second. A ViewDragHelper captures either
 * child, clamps its horizontal position, and on release settles the front child at 0 or at minus
 * the back child's width. Whichever child moves, the other is shifted by the same amount, so both
 * travel together. Taps and the open or closed outcome of each release are reported through
 * OnSlideListener.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 侧滑编辑条
 */

public class SwipeEditeLayout extends LinearLayout {

    private View frontView, backView;
    private ViewDragHelper dragHelper;
    private int maxOffset;
    private int dragOffset;
    private float rawDownX;
    private float rawDownY;
    private OnSlideListener slideListener;

    public SwipeEditeLayout(Context context) {
        this( context, null );
    }

    public SwipeEditeLayout(Context context, @Nullable AttributeSet attrs) {
        this( context, attrs, -1 );
    }

    public SwipeEditeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );

        dragHelper=ViewDragHelper.create(this,new DragCallback());
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps a smoothSlideViewTo animation going frame by frame until it settles.
        if(dragHelper.continueSettling(true)){
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children are taken by position, so the front view must come first and the revealed view
        // second; onMeasure and the drag callback read both.
        frontView=getChildAt( 0 );
        backView=getChildAt( 1 );
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercept check lets the parent intercept again; onViewPositionChanged blocks it
        // once a child actually moves.
        getParent().requestDisallowInterceptTouchEvent( false );
        return dragHelper.shouldInterceptTouchEvent( ev );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The back view's width is how far the front can be pushed left.
        maxOffset=backView.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(event.getAction()==MotionEvent.ACTION_DOWN){
            rawDownX=event.getRawX();
            rawDownY=event.getRawY();
        }

        if(event.getAction()==MotionEvent.ACTION_UP){
            // A release within 10 raw pixels of the down point on both axes counts as a tap; the
            // event still goes on to the drag helper.
            if(Math.abs(rawDownX-event.getRawX())<10&&Math.abs(rawDownY-event.getRawY())<10){
                if(slideListener!=null){
                    slideListener.onTap();
                }
            }
        }

        dragHelper.processTouchEvent( event );
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child==frontView||child==backView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            if(child==frontView){
                // The front view stays between -paddingLeft - maxOffset and 0, so it only slides
                // left.
                left=Math.max(-getPaddingLeft()-maxOffset,left);
                left=Math.min(left,0);
            } else{
                // With no padding, front width 600 and maxOffset 200, the back view stays between
                // 400 and 600.
                int min=getPaddingLeft()+frontView.getMeasuredWidth()-maxOffset;
                int max=getPaddingLeft()+frontView.getMeasuredWidth()+getPaddingRight();

                left=Math.max(left,min);
                left=Math.min(left,max);
            }
            return left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return maxOffset;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased( releasedChild, xvel, yvel );
            boolean isClosed=false;

            // A fling faster than 400 px/s decides by direction; otherwise the halfway point
            // decides: with maxOffset 200, a front left of -120 is past -100, so isClosed becomes
            // true and the front settles at -200.
            if(xvel>400){
                isClosed=false;
            } else if(xvel<-400){
                isClosed=true;
            }else{
                if(frontView.getLeft()>-maxOffset/2){
                    isClosed=false;
                }else{
                    isClosed=true;
                }
            }

            int finalLeft=isClosed?-maxOffset:0;

            if(slideListener!=null){
                // The listener hears the outcome at release, before the settle animation runs.
                if(finalLeft==0){
                    slideListener.onSlideChanged(false);
                } else{
                    slideListener.onSlideChanged(true);
                }
            }

            dragHelper.smoothSlideViewTo(frontView,finalLeft,0);
            ViewCompat.postInvalidateOnAnimation(SwipeEditeLayout.this);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dragOffset=left;
            getParent().requestDisallowInterceptTouchEvent( true );

            if(changedView==frontView){
                backView.offsetLeftAndRight(dx);
            }else{
                frontView.offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    public void setOnSlide(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Settles the front view back to 0 without notifying the listener.
     */
    public void close(){
        if(dragHelper!=null){
            dragHelper.smoothSlideViewTo(frontView,0,0);
            invalidate();

        }
    }

    public interface OnSlideListener{
        void onSlideChanged(boolean isOpen);
        void onTap();
    }
}
