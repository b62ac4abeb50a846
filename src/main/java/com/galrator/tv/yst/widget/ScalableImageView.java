package com.galrator.tv.yst.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * The app's cover image view (height ratio from com.bilibili.lib.image.ScalableImageView), whose
 * corners can be rounded one by one.
 */
public class ScalableImageView extends com.bilibili.lib.image.ScalableImageView {

    public ScalableImageView(Context context) {
        this(context, null);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounds the corners with the given radii in pixels, keeping any border already set.
     */
    public void setRoundRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }
        params.setRoundAsCircle(false);
        params.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        getHierarchy().setRoundingParams(params);
    }
}
