/*
 * Hosts a FocusedShimmerView and paints it in its own onDraw, sized to this layer's bounds minus
 * the insets set through setPadding. A shimmer start runs at once when the layer already has a
 * non-empty layout. Otherwise it sets layoutChangeIgnored and requests layout, so onLayout starts
 * the shimmer once real bounds arrive. Each start passes the same fixed sweep values to the
 * shimmer view and moves the layer to the end of its parent's children, so it draws above its
 * siblings.
 */
package com.ralsadex.upgrade.sdk.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.upgrade.sdk.animer.glow.view.utils.LogUtil;

public class FocusShimmerLayer extends FrameLayout {
    private static final String TAG = FocusShimmerLayer.class.getSimpleName();
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private FocusedShimmerView shimmerView;
    private Rect shimmerRect = null;
    /**
     * Set when a start is pending; onLayout then consumes it exactly once.
     */
    private boolean layoutChangeIgnored = false;

    public FocusShimmerLayer(Context context) {
        super(context);
        this.shimmerView = new FocusedShimmerView(context);
        // FrameLayout skips onDraw by default, and the shimmer is painted only from onDraw.
        setWillNotDraw(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shimmerView != null) {
            this.shimmerView.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i(TAG, "onLayout--left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom
                + ", mIgnoreLayoutChanges: " + layoutChangeIgnored + ", shimmer: " + toString());
        // Empty layouts are ignored, so a pending start waits for a pass with real width and
        // height.
        if (left != right && top != bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            if (layoutChangeIgnored) {
                layoutChangeIgnored = false;
                shimmerRect = new Rect(paddingLeft, paddingTop, this.right - this.left - paddingRight, this.bottom - this.top - paddingBottom);
                LogUtil.d(TAG, "onLayout mrect =" + shimmerRect.toString());
                // Angle 45 degrees, gradient width 600, peak alpha 64, fade width 8000 and base
                // color 0xFFFFFF. The base color has no alpha bits because the gradient adds its
                // own alpha.
                this.shimmerView.playFocusedAnimation(shimmerRect, this, 45.0f, 600.0f, 64.0f, 8000.0f, 0xFFFFFF);
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    final ViewGroup parent = ((ViewGroup) getParent());
                    if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                        bringToFront();
                    }
                }
            }
        }
    }

    public void setBorderRadius(int radius) {
        if (shimmerView != null) {
            shimmerView.setBorderRadius(radius);
        }
    }

    /**
     * Replaces the View padding behaviour. It only stores insets for the shimmer rectangle and
     * does not change how children are laid out.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public void setShimmerShape(int shape) {
        if (shimmerView != null) {
            shimmerView.setShimmerShape(shape);
        }
    }

    public void setLayoutChanged() {
        layoutChangeIgnored = true;
    }

    public void startShimmerAnimIgnoreLayoutChanges() {
        if (right <= 0 || bottom <= 0) {
            layoutChangeIgnored = true;
            requestLayout();
        } else {
            // The rectangle is built once here and reused on later starts. The deferred path in
            // onLayout rebuilds it from the current padding.
            if (shimmerRect == null) {
                shimmerRect = new Rect(paddingLeft, paddingTop, this.right - this.left - paddingRight, this.bottom - this.top - paddingBottom);
            }
            this.shimmerView.playFocusedAnimation(shimmerRect, this, 45.0f, 600.0f, 64.0f, 8000.0f, 0xFFFFFF);

            if (getParent() != null && getParent() instanceof ViewGroup) {
                final ViewGroup parent = ((ViewGroup) getParent());
                if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                    bringToFront();
                }
            }
        }
    }

    public void stopShimmerAnimation() {
        if (shimmerView != null) {
            shimmerView.stopAnimation();
        }
    }

}
