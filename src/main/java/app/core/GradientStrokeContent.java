/*
 * Draws a stroke whose paint uses a linear or radial gradient driven by three animations: color
 * stops, start point and end point. The constructor registers each animation with the layer and
 * subscribes this object to its updates. On each draw, the current progress of the three
 * animations is rounded into a cache key, and the shader for that key is either reused from a
 * per-type cache or built from the animations' current values and stored. A gradient-color value
 * callback, when set, overrides the animated colors before a shader is built.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

public class GradientStrokeContent extends BaseStrokeContent {

    private final String name;
    private final boolean hidden;

    /**
     * One cache per gradient type, keyed by computeCacheKey, so frames that round to the same key
     * reuse one shader object instead of allocating a new one.
     */
    private final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();

    private final GradientType gradientType;
    private final BaseKeyframeAnimation2<Gradient, Gradient> colorStops;
    private final BaseKeyframeAnimation2<PointF, PointF> startPoint;
    private final BaseKeyframeAnimation2<PointF, PointF> endPoint;

    private final RectF boundsRect = new RectF();

    /**
     * Number of progress buckets used by computeCacheKey.
     */
    private final int cacheSteps;

    public GradientStrokeContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer2 layer, GradientStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
        name = stroke.getName();
        gradientType = stroke.getGradientType();
        hidden = stroke.isHidden();
        // getDuration's value divided by 32 and truncated; for example 3200 gives 100 buckets, so
        // each progress value is rounded to hundredths.
        cacheSteps = (int) (lottieDrawable.s().getDuration() / 32f);

        // Each animation is added to the layer and reports its updates back to this object, so
        // value changes reach this stroke.
        colorStops = stroke.getGradientColor().createAnimation();
        colorStops.addUpdateListener(this);
        layer.addAnimation(colorStops);
        startPoint = stroke.getStartPoint().createAnimation();
        startPoint.addUpdateListener(this);
        layer.addAnimation(startPoint);
        endPoint = stroke.getEndPoint().createAnimation();
        endPoint.addUpdateListener(this);
        layer.addAnimation(endPoint);
    }

    /**
     * When a color callback is set, its Integer values replace the colors. They are written into
     * the passed array when the lengths match, and otherwise into a new array of the callback's
     * length. Without a callback, the input array is returned unchanged.
     */
    private int[] resolveColors(int[] colors) {
        if (colorCallback != null) {
            Integer[] callbackColors = (Integer[]) colorCallback.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }

        return colors;
    }

    /**
     * Each progress is scaled by cacheSteps and rounded, and every nonzero bucket updates the hash
     * as 31*hash*bucket; zero buckets leave it unchanged. Example with cacheSteps 100 and
     * progresses 0.5, 0 and 0.25: 17 becomes 31*17*50 = 26350, then 31*26350*25 = 20421250.
     */
    private int computeCacheKey() {
        int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
        int colorStopsProgress = Math.round(colorStops.getProgress() * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = 31 * hash * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = 31 * hash * endPointProgress;
        }
        if (colorStopsProgress != 0) {
            hash = 31 * hash * colorStopsProgress;
        }
        return hash;
    }

    private LinearGradient createLinearGradient() {
        int gradientHash = computeCacheKey();
        // The int key is widened to long for the LongSparseArray lookup; a hit skips reading the
        // animation values entirely.
        LinearGradient gradient = linearCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        Gradient gradientColor = colorStops.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        gradient =
                new LinearGradient(
                        startPoint.x,
                        startPoint.y,
                        endPoint.x,
                        endPoint.y,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
        linearCache.put(gradientHash, gradient);
        return gradient;
    }

    private RadialGradient createRadialGradient() {
        int gradientHash = computeCacheKey();
        RadialGradient gradient = radialCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        Gradient gradientColor = colorStops.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The gradient is centered on the start point, and the radius is the distance to the end
        // point; for example (0,0) to (3,4) gives a radius of 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);

        gradient = new RadialGradient(
                x0, y0, r,
                colors,
                positions,
                Shader.TileMode.CLAMP);

        radialCache.put(gradientHash, gradient);
        return gradient;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        getBounds(boundsRect, parentMatrix, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }
        // Using parentMatrix as the shader's local matrix puts the gradient in the same coordinate
        // space as the path drawn by the base class.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    /**
     * Keyframe animation built from the user's gradient-color callback; resolveColors reads it.
     */
    @Nullable
    private KeyframeAnimation colorCallback;

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        // For gradient color, any earlier callback animation is first removed from the layer. A
        // null callback clears the override, so resolveColors returns the animated colors again.
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorCallback != null) {
                layer.removeAnimation(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new KeyframeAnimation<>(callback);
                colorCallback.addUpdateListener(this);
                layer.addAnimation(colorCallback);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }
}
