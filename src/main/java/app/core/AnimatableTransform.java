/*
 * Holds a layer's optional animatable transform properties: anchor point, position, rotation,
 * scale, opacity, skew, skew angle, and start and end opacity, any of which may be null. Values
 * are set once through the constructor and read back through getters. createAnimation wraps this
 * object in a TransformGroup, and as a LayerFactory it yields no drawable content.
 */
package app.core;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class AnimatableTransform implements LayerFactory {
    @Nullable
    private final AnimatablePathValue anchorPoint;
    @Nullable
    private final Keyframes<PointF, PointF> position;
    @Nullable
    private final RotationValue rotation;
    @Nullable
    private final AnimatableFloat scale;
    @Nullable
    private final KeyframeIntegerValue opacity;
    @Nullable
    private final AnimatableFloat skew;
    @Nullable
    private final AnimatableFloat skewAngle;
    @Nullable
    private final AnimatableFloat endOpacity;
    @Nullable
    private final AnimatableFloat startOpacity;

    public TransformGroup createAnimation() {
        // Creates a new TransformGroup on each call and passes this object in, so the group can
        // read the properties above.
        return new TransformGroup(this);
    }

    @Override
    @Nullable
    public ContentItem createContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        // Always null, so a layer built from this factory gets no content item from it.
        return null;
    }

    public AnimatableTransform() {
        // Every property is null here, so each getter returns null for a transform built this way.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The last two parameters come in a different order from the fields: startOpacity comes before
     * endOpacity here, so callers must pass them in that order.
     */
    public AnimatableTransform(@Nullable AnimatablePathValue anchorPoint, @Nullable Keyframes<PointF, PointF> position, @Nullable RotationValue rotation, @Nullable AnimatableFloat scale, @Nullable KeyframeIntegerValue opacity, @Nullable AnimatableFloat skew, @Nullable AnimatableFloat skewAngle, @Nullable AnimatableFloat startOpacity, @Nullable AnimatableFloat endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Nullable
    public AnimatablePathValue getAnchorPoint() {
        return this.anchorPoint;
    }

    @Nullable
    public AnimatableFloat getSkewAngle() {
        return this.skewAngle;
    }

    @Nullable
    public KeyframeIntegerValue getOpacity() {
        return this.opacity;
    }

    @Nullable
    public Keyframes<PointF, PointF> getPosition() {
        return this.position;
    }

    @Nullable
    public AnimatableFloat getScale() {
        return this.scale;
    }

    @Nullable
    public RotationValue getRotation() {
        return this.rotation;
    }

    @Nullable
    public AnimatableFloat getStartOpacity() {
        return this.startOpacity;
    }

    @Nullable
    public AnimatableFloat getEndOpacity() {
        return this.endOpacity;
    }

    @Nullable
    public AnimatableFloat getSkew() {
        return this.skew;
    }
}
