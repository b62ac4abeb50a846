// Stand-in for the banner library's (1.4) CubeOutTransformer: pages turn like the outside faces of a cube.
package com.youth.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}
