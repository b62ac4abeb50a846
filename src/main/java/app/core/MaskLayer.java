/*
 * Content that can report its bounds under a parent matrix and draw itself onto a canvas at a
 * given alpha.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface MaskLayer extends Content2 {

  void updateBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

  void drawTo(Canvas canvas, Matrix parentMatrix, int alpha);
}
