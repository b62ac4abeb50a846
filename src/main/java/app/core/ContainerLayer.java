/*
 * Draws a layer whose content is the composition's top-level shapes. It wraps them in one shape
 * group and passes bounds, key-path lookup and drawing to a compositor built once in the
 * constructor.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends BaseLayer2 {
    private final LayerCompositor compositor;

    ContainerLayer(com.airbnb.lottie.LottieDrawable lottieDrawable, Composition composition) {
        super(lottieDrawable, composition);
        // Every shape of the composition goes under one group with the fixed name "__container".
        ShapeGroup shapeGroup = new ShapeGroup("__container", composition.getShapes(), false);
        compositor = new LayerCompositor(lottieDrawable, this, shapeGroup);
        // Both lists passed here are empty.
        compositor.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // Runs after the base call on the same outBounds, and gives the compositor the inherited
        // boundsMatrix rather than parentMatrix.
        compositor.getBounds(outBounds, boundsMatrix, applyParents);
    }

    @Override protected void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
        KeyPath currentPartialKeyPath) {
        compositor.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        compositor.draw(canvas, parentMatrix, parentAlpha);
    }
}
