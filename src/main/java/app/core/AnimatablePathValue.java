/*
 * Wraps a list of point keyframes and picks the animation that plays them: the first keyframe's
 * hold flag chooses a point animation over a split-dimension path animation, and one held keyframe
 * alone counts as static.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class AnimatablePathValue implements Keyframes<PointF, PointF> {
    private final List<Keyframe2<PointF>> keyframes;

    public AnimatablePathValue(List<Keyframe2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public KeyframeAnimation<PointF, PointF> getValueCallback() {
        // The list needs at least one keyframe, because get(0) on an empty list throws.
        if (keyframes.get(0).isHold()) {
            return new PointKeyframeAnimation(keyframes);
        } else {
            return new SplitDimensionPathKeyframeAnimation(keyframes);
        }
    }

    @Override
    public List<Keyframe2<PointF>> getKeyframeList() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.size() == 1 && keyframes.get(0).isHold();
    }
}
