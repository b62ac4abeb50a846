/*
 * Draws a shape's stroke for a layer, passing cap, join, miter limit, opacity, width and dash
 * settings to the base class and handling only the colour here. The constructor registers the
 * colour animation with the layer and listens to it for updates. draw copies the current colour
 * and any colour filter onto the inherited paint before delegating. addValueCallback lets callers
 * override the colour, or install, replace or clear a colour-filter animation.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

public class StrokeContent extends BaseStrokeContent {
    private final BaseLayer2 layer;
    private final String name;
    private final boolean hidden;

    private final BaseKeyframeAnimation2<Integer, Integer> colorAnimation;
    @Nullable
    private BaseKeyframeAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer2 layer, ShapeStrokeData shapeStroke) {
        super(lottieDrawable, layer, shapeStroke.getCapType().toPaintCap(), shapeStroke.getJoinType().toPaintJoin(), shapeStroke.getMiterLimit(), shapeStroke.getOpacity(), shapeStroke.getWidth(), shapeStroke.getLineDashPattern(), shapeStroke.getDashOffset());
        this.layer = layer;
        this.name = shapeStroke.getName();
        this.hidden = shapeStroke.isHidden();

        colorAnimation = shapeStroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke returns before the base draw, so nothing from it is painted.
        if (hidden) {
            return;
        }
        // The cast requires the colour animation to be an IntegerKeyframeAnimation2; any other
        // type throws ClassCastException here.
        this.paint.setColor(((IntegerKeyframeAnimation2) colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            this.paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is removed from the layer first, so the layer never
            // keeps an animation this object no longer uses.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                // Wraps the callback in a new animation that, like the colour one, notifies this
                // object on update and is added to the layer.
                colorFilterAnimation = new KeyframeAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
