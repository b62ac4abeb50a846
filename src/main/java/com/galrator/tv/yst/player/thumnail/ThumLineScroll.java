/*
 * Linear layout that scrolls its content horizontally by a given distance through a Scroller
 * animation. startScrollX starts the animation and sets the scrolling flag. Each draw pass calls
 * computeScroll, which moves to the scroller's current x. isFinish reports true once the animation
 * has ended and computeScroll has cleared the flag.
 */
package com.galrator.tv.yst.player.thumnail;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ThumLineScroll extends LinearLayout {

    private  boolean scrolling =false ;
    public ThumLineScroll(Context context) {
        super(context);
    }

    public ThumLineScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumLineScroll(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ThumLineScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Scroller scroller = new Scroller(getContext());

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (scroller.computeScrollOffset()) { //判断是否完成滑动

            int x = scroller.getCurrX();
            scrollTo(x, 0);

            // invalidate schedules another draw, which calls computeScroll again, so the scroll
            // advances frame by frame until the scroller finishes.
            if (x == getScrollX()) { //如果请求的x 和 与目标值相同则重新绘制View
                invalidate();
            }

        }else {
            scrolling = false;
        }
    }

    public boolean isFinish(){
        if(scroller == null){
            return false;
        }
        return !scroller.computeScrollOffset() && scrolling == false;
    }

    public void startScrollX(int moveX) { //moveX为滑动距离
        scrolling = true;
        if(scroller != null) {
            int startX = getScrollX();

            int duration = 50;
            // moveX is relative to the current scroll: from scrollX 100 with moveX 200, the
            // content ends at 300 after 50 ms. Only a draw pass advances the animation.
            scroller.startScroll(startX, getScrollY(), moveX, 0, duration);//设置滑动距离 和 滑动时间
        }
    }
}
