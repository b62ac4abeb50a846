package com.bilibili.lib.image;

import android.content.Context;
import android.util.AttributeSet;

import com.bilibili.lib.image.drawee.StaticImageView;

/**
 * An image view whose height follows its width: with a height ratio r > 0 it is measured r times
 * as high as it is wide (a 16:9 cover has r = 9/16). Without a ratio it measures like any image
 * view.
 */
public class ScalableImageView extends StaticImageView {

    private double mHeightRatio;

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Height over width; 0 or less turns the ratio off. */
    public void setHeightRatio(double heightRatio) {
        if (heightRatio != mHeightRatio) {
            mHeightRatio = heightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.round(width * mHeightRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
