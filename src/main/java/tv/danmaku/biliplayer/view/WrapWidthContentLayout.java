/*
 * A vertically scrolling container that, while wrapping is on, measures the third child of every
 * row at its natural width. It then forces its own width to the larger of that widest child and an
 * available width, which is 320 dp in landscape (orientation 2) and the screen width otherwise.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import bl.DensityUtils;

import com.bilibili.base.AppContextHolder;
import com.bilibili.droid.ScreenUtils;

public class WrapWidthContentLayout extends NestedScrollView {
    private boolean wrapWidth = true;

    public WrapWidthContentLayout(final Context context) {
        super(context);
    }

    public WrapWidthContentLayout(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(final Rect rect) {
        // Returning 0 stops the view from scrolling itself to bring a focused or requested child
        // rectangle on screen.
        return 0;
    }

    protected void onMeasure(int width, int height) {
        int maxChildWidth = 0;
        final int landscapeWidth = (int) DensityUtils.dp2px(AppContextHolder.getApplication(), 320.0f);
        int availableWidth;
        if (!(this.getResources().getConfiguration().orientation == 2)) {
            availableWidth = ScreenUtils.getScreenWidth(this.getContext());
        }
        else {
            availableWidth = landscapeWidth;
        }
        if (this.wrapWidth) {
            for (int index = 0; index < this.getChildCount(); ++index) {
                // the third child of each row holds the content to wrap
                final View child = ((RelativeLayout) this.getChildAt(index)).getChildAt(2);
                // Each direct child must be a RelativeLayout with a third child. Width mode 0 is
                // unspecified, so the child reports its natural width, and the parent's height
                // spec is passed through.
                child.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, 0), height);
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            }
        }
        if (this.wrapWidth) {
            if (maxChildWidth < availableWidth) {
                // Example: with 1080 available and a widest child of 700, the exact width is 1080;
                // a widest child of 1500 gives 1500.
                maxChildWidth = availableWidth;
            }
            width = View.MeasureSpec.makeMeasureSpec(maxChildWidth, 1073741824);
        }
        super.onMeasure(width, height);
    }

    public void setWrapWidth(final boolean wrapWidth) {
        this.wrapWidth = wrapWidth;
    }
}
