// Stand-in for the banner library's (1.4) RotateDownTransformer: pages swing around a pivot below them.
package com.youth.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        final float width = page.getWidth();
        final float height = page.getHeight();
        page.setPivotX(width * 0.5f);
        page.setPivotY(height);
        page.setRotation(-15f * position * -1.25f);
    }
}
