/*
 * Lottie layer with nothing to paint: drawLayer does nothing, and getBounds lets the base class
 * run before resetting the rectangle to empty.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class LayerDrawable2 extends BaseLayer {
    LayerDrawable2( com.airbnb.lottie.LottieDrawable drawable, Composition layerModel) {
        super( drawable, layerModel);
    }

    @Override void drawLayer(Canvas canvas, Matrix matrix, int i) {
    }

    @Override public void getBounds(RectF rectF,  Matrix matrix, boolean convert) {
        super.getBounds(rectF, matrix, convert);
        rectF.set(0, 0, 0, 0);
    }

}
