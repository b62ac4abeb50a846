/*
 * Draws a wrapped drawable rotated by a multiple of 90 degrees, or mirrored, according to an
 * orientation code from 0 to 8. onBoundsChange builds the transform about the bounds' centre. It
 * gives the inner drawable the bounds mapped through the inverse, so once transformed it fills the
 * outer bounds. draw and getTransform then apply that matrix, and intrinsic sizes swap when the
 * result is turned a quarter turn.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.facebook.drawee.drawable.ForwardingDrawable;

public class RotationDrawable extends ForwardingDrawable {
    private final Matrix inverseMatrix = new Matrix();
    private final RectF mappedBounds = new RectF();
    private int orientation;
    private int rotationAngle;
    @VisibleForTesting
    final Matrix transformMatrix = new Matrix();

    public RotationDrawable(Drawable drawable, int rotationAngle) {
        this(drawable, rotationAngle, 0);
    }

    public RotationDrawable(Drawable drawable, int rotationAngle, int orientation) {
        super(drawable);
        // Rounds toward zero to a multiple of 90: 135 becomes 90 and -100 becomes -90.
        this.rotationAngle = rotationAngle - rotationAngle % 90;
        this.orientation = orientation < 0 || orientation > 8 ? 0 : orientation;
    }

    @Override
    public void draw(Canvas canvas) {
        // A non-positive angle with orientation 0 or 1 draws untransformed. save and
        // restoreToCount keep the matrix out of later drawing on this canvas.
        if (this.rotationAngle <= 0 && (this.orientation == 0 || this.orientation == 1)) {
            super.draw(canvas);
            return;
        }

        int saveCount = canvas.save();
        canvas.concat(this.transformMatrix);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: angle 90, or orientation 5 or 7, reports the inner height as the width.
        return (this.orientation != 5 && this.orientation != 7) && this.rotationAngle % 180 == 0 ? super.getIntrinsicWidth() : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicHeight() {
        return (this.orientation != 5 && this.orientation != 7) && this.rotationAngle % 180 == 0 ? super.getIntrinsicHeight() : super.getIntrinsicWidth();
    }

    @Override
    public void getTransform(Matrix matrix) {
        getParentTransform(matrix);
        // Pre-concatenating applies this matrix to the inner drawable's coordinates before the
        // parent transform.
        if (!this.transformMatrix.isIdentity()) {
            matrix.preConcat(this.transformMatrix);
        }
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        Drawable current = getCurrent();
        if (this.rotationAngle > 0 || !(this.orientation == 0 || this.orientation == 1)) {
            // Codes 2 and 4 mirror horizontally and vertically, and 5 and 7 rotate 270 about the
            // centre and then mirror. Every other code, including 3, 6 and 8, rotates by
            // rotationAngle about the centre.
            switch (this.orientation) {
                case 2:
                    this.transformMatrix.setScale(-1.0F, 1.0F);
                    break;
                case 4:
                    this.transformMatrix.setScale(1.0F, -1.0F);
                    break;
                case 3:
                default:
                    this.transformMatrix.setRotate((float) this.rotationAngle, (float) rect.centerX(), (float) rect.centerY());
                    break;
                case 5:
                    this.transformMatrix.setRotate(270.0F, (float) rect.centerX(), (float) rect.centerY());
                    this.transformMatrix.postScale(1.0F, -1.0F);
                    break;
                case 7:
                    this.transformMatrix.setRotate(270.0F, (float) rect.centerX(), (float) rect.centerY());
                    this.transformMatrix.postScale(-1.0F, 1.0F);
            }

            this.inverseMatrix.reset();
            this.transformMatrix.invert(this.inverseMatrix);
            // Example: bounds 0,0,200,100 rotated 90 about (100,50) map back to 50,-50,150,150, a
            // 100 by 200 box that the rotation turns into the outer bounds.
            this.mappedBounds.set(rect);
            this.inverseMatrix.mapRect(this.mappedBounds);
            current.setBounds((int) this.mappedBounds.left, (int) this.mappedBounds.top, (int) this.mappedBounds.right, (int) this.mappedBounds.bottom);
            return;
        }

        current.setBounds(rect);
    }
}
