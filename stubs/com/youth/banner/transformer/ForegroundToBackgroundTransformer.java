// Stand-in for the banner library's (1.4) ForegroundToBackgroundTransformer: the outgoing page shrinks into the background while the incoming one slides over it.
package com.youth.banner.transformer;

import android.view.View;

public class ForegroundToBackgroundTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        final float height = page.getHeight();
        final float width = page.getWidth();
        final float scale = min(position > 0 ? 1f : Math.abs(1f + position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);
        page.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }
}
