/*
 * Draws the shimmer shader as a rectangle, oval or rounded rectangle while a
 * FocusedShimmerGradient is animating. playFocusedAnimation lays this view out to the given
 * rectangle, recreates the gradient helper after any size change, installs its shader on the paint
 * and starts the sweep. The helper invalidates the stored parent view on each second frame, and
 * that parent's draw calls this draw. Each frame, the helper's getAlpha sets both the view alpha
 * and the paint alpha.
 */
package com.ralsadex.upgrade.sdk.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public final class FocusedShimmerView extends View {
    /**
     * Anti-aliased paint; its shader is the helper's gradient.
     */
    private final Paint paint;
    private FocusedShimmerGradient gradientHelper;
    private RectF bounds;
    private int cornerRadius;
    private int shimmerShape;
    private View parentView;

    public View getParentView() {
        return this.parentView;
    }

    /**
     * The parent is invalidated instead of this view because the parent's draw calls draw on this
     * view.
     */
    public void invalidParentView() {
        if (this.getParentView() != null) {
            this.parentView.postInvalidateOnAnimation();
        }
    }

    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn before a shader is installed or outside a running sweep.
        if (this.paint.getShader() != null && this.gradientHelper != null && this.gradientHelper.isAniming()) {
            float alpha = this.gradientHelper.getAlpha();
            this.setAlpha(alpha);
            this.paint.setAlpha((int) (alpha * 255f));
            // Bounds are taken once from the current layout and cleared whenever
            // playFocusedAnimation relayouts the view.
            if (this.bounds == null) {
                int left = this.getLeft();
                int right = this.getRight();
                int top = this.getTop();
                int bottom = this.getBottom();
                this.bounds = new RectF((float) left, (float) top, (float) right, (float) bottom);
            }

            // Shape 1 draws an oval and shape 2 a rounded rectangle with cornerRadius; 0 and any
            // other value draw a plain rectangle.
            switch (this.shimmerShape) {
                case 0:
                default:
                    canvas.drawRect(this.bounds, this.paint);
                    break;
                case 1:
                    canvas.drawOval(this.bounds, this.paint);
                    break;
                case 2:
                    canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.paint);
            }

        }
    }

    public void setBorderRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setShimmerShape(int shimmerShape) {
        this.shimmerShape = shimmerShape;
    }

    public final void setupAndPlayAnimation() {
        if (this.gradientHelper != null) {
            // The shader is replaced only when the helper's gradient differs from the paint's
            // current shader.
            if (this.paint.getShader() == null || !this.gradientHelper.getGradient().equals(this.paint.getShader())) {
                this.paint.setShader(this.gradientHelper.getGradient());
            }

            this.gradientHelper.setupAndPlayAnimation();
        }
    }

    public void playFocusedAnimation(Rect mrect, View parentView, float angle, float gradientWidth, float baseAlpha, float fadeWidth, int baseColor) {
        if (FocusedShimmerGradient.isEnabled()) {
            int mLeft = mrect.left;
            int mTop = mrect.top;
            int mRight = mrect.right;
            int mBottom = mrect.bottom;
            // A changed rectangle drops the helper, because the helper fixed its sweep length and
            // offsets from the old size.
            if (this.getLeft() != mLeft || this.getRight() != mRight || this.getTop() != mTop || this.getBottom() != mBottom) {
                this.layout(mLeft, mTop, mRight, mBottom);
                this.bounds = null;
                if (this.gradientHelper != null) {
                    this.gradientHelper.stopAnimation();
                    this.gradientHelper = null;
                }
            }

            // Created again after a relayout. Otherwise later calls keep the first angle, width,
            // alpha, fade width, offsets, parent view and the size read at that time.
            if (this.gradientHelper == null) {
                this.gradientHelper = new FocusedShimmerGradient(this, angle, gradientWidth, baseAlpha, fadeWidth, this.getLeft(), this.getTop(), baseColor);
                this.parentView = parentView;
            }

            this.setupAndPlayAnimation();
        }
    }

    public final void stopAnimation() {
        // Only a helper bound to this view is stopped; a null helper is ignored.
        if (this.gradientHelper != null && this.gradientHelper.getAttachedView() == this) {
            this.gradientHelper.stopAnimation();
        }
    }

    public FocusedShimmerView(Context context) {
        super(context);
        this.paint = new Paint(1);
    }
}
