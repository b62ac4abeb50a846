// Stand-in for the banner library's (1.4) RotateUpTransformer: pages swing around a pivot above them.
package com.youth.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        final float width = page.getWidth();
        page.setPivotX(width * 0.5f);
        page.setPivotY(0f);
        page.setTranslationX(0f);
        page.setRotation(-15f * position);
    }
}
