// Stand-in for the banner library's (1.4) TabletTransformer: pages turn in depth like cards on a tablet.
package com.youth.banner.transformer;

import android.view.View;

public class TabletTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        final float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0);
        page.setRotationY(rotation);
    }
}
