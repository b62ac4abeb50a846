// Stand-in for the banner library's (1.4) ZoomOutSlideTransformer: pages shrink and fade a little while they slide.
package com.youth.banner.transformer;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        if (position >= -1 && position <= 1) {
            final float height = page.getHeight();
            final float width = page.getWidth();
            final float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            final float vertMargin = height * (1 - scaleFactor) / 2;
            final float horzMargin = width * (1 - scaleFactor) / 2;
            page.setPivotY(0.5f * height);
            page.setPivotX(0.5f * width);
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f));
        }
    }
}
