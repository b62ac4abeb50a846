// Stand-in for the banner library's (1.4) transformer base: resets a page's transform, then lets a subclass animate it by its position (-1 left, 0 centre, 1 right).
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {
    protected abstract void onTransform(View page, float position);

    /** Whether pages off screen (|position| >= 1) are hidden. */
    protected boolean hideOffscreenPages() {
        return true;
    }

    /** Whether pages keep the pager's own sliding; otherwise each page is held in place. */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        if (hideOffscreenPages()) {
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
        onTransform(page, position);
    }

    protected static float min(float value, float min) {
        return value < min ? min : value;
    }
}
