/*
 * View pager whose touch handling can be switched off. While paging is disabled it neither
 * intercepts nor consumes touches. Paging starts enabled.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.view.MotionEvent;

public class DisableScrollViewpager extends WrapWidthContentViewPager {
    private boolean pagingEnabled;

    public DisableScrollViewpager(Context context) {
        super(context);
        pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit means the superclass sees no events while paging is disabled.
        return pagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
