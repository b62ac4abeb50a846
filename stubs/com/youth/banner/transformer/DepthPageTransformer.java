// Stand-in for the banner library's (1.4) DepthPageTransformer: the outgoing page fades and shrinks behind while the incoming page slides in.
package com.youth.banner.transformer;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        if (position <= 0f) {
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1f) {
            final float scaleFactor = 0.75f + 0.25f * (1 - Math.abs(position));
            page.setAlpha(1 - position);
            page.setPivotY(0.5f * page.getHeight());
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
