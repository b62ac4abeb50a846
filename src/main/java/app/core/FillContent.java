/*
 * Draws a solid, animated fill for an animation layer. The constructor turns a shape fill's color
 * and opacity into keyframe animations that are registered on the layer. setContents collects the
 * path contents that follow the fill. Each drawTo or updateBounds call merges their paths,
 * transformed by the parent matrix, into one reused Path. Any animation change reaches
 * onValueChanged, which invalidates the drawable so the next frame redraws with the new values.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements MaskLayer, BaseKeyframeAnimation2.AnimationListener,
        KeyPathElement {
    private final com.airbnb.lottie.LottieDrawable lottieDrawable;
    private final BaseLayer2 layer;
    private final Paint paint = new XfermodePaint(1);
    private final Path path = new Path();
    private final String name;
    private final boolean hidden;

    private final BaseKeyframeAnimation2<Integer, Integer> fillColorAnimation;
    private final BaseKeyframeAnimation2<Integer, Integer> opacityAnimation;
    @Nullable
    private BaseKeyframeAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    /**
     * Filled by setContents and read on every bounds and draw pass; entries are only added, so a
     * second setContents call adds the same paths again.
     */
    private final List<ContentNode> pathContents = new ArrayList<>();

    public FillContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer2 layer, ShapeFill2 fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;
        // Without both color and opacity, the constructor stops here: both animations stay null,
        // no listener is registered and the fill type is not set.
        if (fill.getColor() == null || fill.getOpacity() == null) {
            this.fillColorAnimation = null;
            this.opacityAnimation = null;
            return;
        }
        this.path.setFillType(fill.getFillType());
        this.fillColorAnimation = fill.getColor().createAnimation();
        // The listener routes every color change to onValueChanged, which triggers a redraw.
        this.fillColorAnimation.addUpdateListener(this);
        layer.addAnimation(this.fillColorAnimation);
        this.opacityAnimation = fill.getOpacity().createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        layer.addAnimation(this.opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
        // Only the contents after this fill are scanned and contentsBefore is ignored; contents
        // that are not ContentNode are skipped.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content2 content = contentsAfter.get(i);
            if (content instanceof ContentNode) {
                this.pathContents.add((ContentNode) content);
            }
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void updateBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The Path is shared by the bounds and draw passes, so it is reset first; without the
        // reset, paths would pile up across calls.
        this.path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.path.addPath(this.pathContents.get(i).getPath(), parentMatrix);
        }
        this.path.computeBounds(outBounds, false);
        // Grows the bounds by one unit on every side, so (10, 10, 20, 20) becomes (9, 9, 21, 21).
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override
    public void drawTo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.hidden) {
            TraceUtils.beginSection("FillContent#draw");
            // The cast relies on the color animation being an IntegerKeyframeAnimation2.
            this.paint.setColor(((IntegerKeyframeAnimation2) this.fillColorAnimation).getIntValue());
            // Opacity is a 0 to 100 percentage scaled by the parent alpha. For example,
            // parentAlpha 255 and opacity 50 give 255/255 * 50/100 * 255 = 127.5, which truncates
            // to 127; the result is then clamped into 0 to 255.
            this.paint.setAlpha(MathUtils2.clamp((int) ((((((float) parentAlpha) / 255.0f) * ((float) this.opacityAnimation.getValue().intValue())) / 100.0f) * 255.0f), 0, 255));
            BaseKeyframeAnimation2<ColorFilter, ColorFilter> baseKeyframeAnimation = this.colorFilterAnimation;
            if (baseKeyframeAnimation != null) {
                this.paint.setColorFilter(baseKeyframeAnimation.getValue());
            }
            this.path.reset();
            for (int i = 0; i < this.pathContents.size(); i++) {
                this.path.addPath(this.pathContents.get(i).getPath(), parentMatrix);
            }
            canvas.drawPath(this.path, this.paint);
            TraceUtils.endSection("FillContent#draw");
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Properties are matched by identity with ==, and any other property is ignored.
        if (property == LottieProperty.FILL_COLOR) {
            this.fillColorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == LottieProperty.OPACITY) {
            this.opacityAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            BaseKeyframeAnimation2<ColorFilter, ColorFilter> baseKeyframeAnimation = this.colorFilterAnimation;
            if (baseKeyframeAnimation != null) {
                // The old filter animation is removed from the layer before it is replaced, so
                // only the current one stays registered.
                this.layer.removeAnimation(baseKeyframeAnimation);
            }
            // A null callback removes the color filter animation entirely.
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            // The callback is wrapped in a keyframe animation and wired to the listener and the
            // layer like color and opacity, so filter changes also trigger a redraw.
            this.colorFilterAnimation = new KeyframeAnimation<>((ValueCallback2<ColorFilter>) callback);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Key path matching is handed to the shared helper, with this fill as the matched content.
        MathUtils2.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
