/*
 * A deprecated image view that reads thumbnail width, height and ratio from XML attributes during
 * construction, and lets callers overwrite them later through setters. The one-argument
 * constructor delegates to the two-argument one, so every constructor ends in initAttributes after
 * the superclass constructor. initAttributes turns on legacy visibility handling and then, outside
 * the layout editor, parses the attributes. Width and height are capped by the optional max
 * attributes.
 */
package com.bilibili.lib.image2.view.legacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;

import app.core.R;

import com.bilibili.lib.image2.view.BiliImageView;

@Deprecated
public class StaticImageView2 extends BiliImageView {
    protected float thumbWidth = 0.0F;
    protected float thumbHeight = 0.0F;
    protected int thumbRatio = 0;

    public StaticImageView2(Context ctx) {
        this(ctx, null);
    }

    @CallSuper
    protected void initAttributes(final AttributeSet attrs, int defStyle, int defStyleRes) {
        setLegacyVisibilityHandlingEnabled(true);
        // In the layout editor only the visibility flag is set; no attributes are read.
        if (isInEditMode()) {
            return;
        }
        applyAttributes(attrs, defStyle, defStyleRes);
    }

    @Override
    public void applyAttributes(AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StaticImageView2, defStyle, defStyleRes);
        if (typedArray != null) {
            // The current field values serve as defaults, so a dimension left out of the XML keeps
            // whatever the field already held.
            thumbWidth = typedArray.getDimension(R.styleable.StaticImageView_thumbWidth, this.thumbWidth);
            thumbHeight = typedArray.getDimension(R.styleable.StaticImageView_thumbHeight, this.thumbHeight);
            // Unlike width and height, the ratio falls back to 0 rather than to the field's
            // current value.
            thumbRatio = typedArray.getInteger(R.styleable.StaticImageView_thumbRatio, 0);
            float maxThumbWidth = typedArray.getDimension(R.styleable.StaticImageView_maxThumbWidth, 0.0F);
            float maxThumbHeight = typedArray.getDimension(R.styleable.StaticImageView_maxThumbHeight, 0.0F);
            // A max of zero or less disables the cap. For example, thumbWidth 300px with
            // maxThumbWidth 200px becomes 200px, while maxThumbWidth 0 leaves it at 300px.
            if (maxThumbWidth > 0.0F && thumbWidth > maxThumbWidth) {
                thumbWidth = maxThumbWidth;
            }

            if (maxThumbHeight > 0.0F && thumbHeight > maxThumbHeight) {
                thumbHeight = maxThumbHeight;
            }
            // Recycled only after every value is read; the array must not be used after this.
            typedArray.recycle();
        }
    }

    public StaticImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs, 0, 0);
    }

    public StaticImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * The setters only store the value, so the max caps applied during attribute parsing do not
     * apply here.
     */
    public void setThumbHeight(float thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbRatio(int thumbRatio) {
        this.thumbRatio = thumbRatio;
    }

    public void setThumbWidth(float thumbWidth) {
        this.thumbWidth = thumbWidth;
    }
}
