// Stand-in for the banner library's (1.4) ZoomOutTranformer: the outgoing page zooms out as the incoming one zooms in (the class name keeps the library's spelling).
package com.youth.banner.transformer;

import android.view.View;

public class ZoomOutTranformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        final float scale = 1f + Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
        if (position == -1) {
            page.setTranslationX(page.getWidth() * -1);
        }
    }
}
