/*
 * Image view that dims its red, green and blue channels for night mode by applying a color-matrix
 * filter built from one shared 4x5 array.
 */
package com.bilibili.lib.bilipay.ui.widget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.bilibili.lib.image.ScalableImageView;

public class BilipayImageView extends ScalableImageView {

    /**
     * Identity 4x5 matrix: entries 0, 6 and 12 scale red, green and blue, entry 18 scales alpha,
     * and the last column adds offsets.
     */
    private float[] colorMatrix = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    public BilipayImageView(Context context) {
        super(context);
    }

    public BilipayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BilipayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重置系数矩阵
    private void resetColorMatrix() {
        colorMatrix[0] = 1;
        colorMatrix[6] = 1;
        colorMatrix[12] = 1;
    }

    // 设置系数矩阵R、G、B值
    private void setColorMatrixRGB(@NonNull float brightness) {
        // Only the color diagonal is scaled, so alpha is unchanged; with 0.7 a channel value of
        // 200 becomes 140.
        colorMatrix[0] = brightness;
        colorMatrix[6] = brightness;
        colorMatrix[12] = brightness;
    }

    public void setFitNightMode(boolean isNightMode) {
        if (isNightMode) {
            setColorMatrixRGB(0.7f);
        } else {
            resetColorMatrix();
        }
        // A new filter is built on every call from the array's current contents.
        setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

}
