// Stand-in for the banner library's (1.4) DefaultTransformer: the plain slide, pages move with the pager.
package com.youth.banner.transformer;

import android.view.View;

public class DefaultTransformer extends ABaseTransformer {
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {

    }
}
