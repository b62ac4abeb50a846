// Stand-in for the banner library's (1.4) BackgroundToForegroundTransformer: the incoming page grows from the background while the outgoing one shrinks away.
package com.youth.banner.transformer;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        final float height = page.getHeight();
        final float width = page.getWidth();
        final float scale = min(position < 0 ? 1f : Math.abs(1f - position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);
        page.setTranslationX(position < 0 ? width * position : -width * position * 0.25f);
    }
}
