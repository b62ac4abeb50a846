/*
 * A ViewPager that, while wrapping is on (the default), takes exactly the width of its widest
 * child; the height spec goes to the superclass unchanged.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class WrapWidthContentViewPager extends ViewPager
{
    private boolean wrapWidth;
    
    public WrapWidthContentViewPager(final Context context) {
        super(context);
        this.wrapWidth = true;
    }
    
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        if (this.wrapWidth) {
            int maxWidth = 0;
            int maxHeight = 0;
            for (int index = 0; index < this.getChildCount(); ++index) {
                final View child = this.getChildAt(index);
                // Children are measured with unlimited width and an exact height of 0, so only
                // their natural width matters here.
                child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
            if (this.wrapWidth) {
                // With no children the width becomes exactly 0.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Takes effect on the next measure pass; no relayout is requested here.
     */
    public void setWrapWidth(final boolean wrapWidth) {
        this.wrapWidth = wrapWidth;
    }
}
