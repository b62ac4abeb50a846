/*
 * Computes the scale at a point inside one keyframe. A non-null result from the value callback
 * wins; otherwise each axis is interpolated by keyframeProgress into one reused ScaleXY.
 */
package app.core;

import java.util.List;

public class ScaleKeyframeAnimation
        extends ComposedListBase<ScaleXY> {

    // Reused for every interpolated value.
    private final ScaleXY reusableScale = new ScaleXY();

    public ScaleKeyframeAnimation(List<Keyframe2<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public ScaleXY getValue(Keyframe2<ScaleXY> keyframe, float keyframeProgress) {
        // Both ends are required even when a callback would supply the value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        ScaleXY startValue = keyframe.startValue;
        ScaleXY endValue = keyframe.endValue;

        if (valueCallback != null) {
            ScaleXY value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startValue,
                    endValue, keyframeProgress, getLinearProgress(), getInterpolatedProgress());
            if (value != null) {
                return value;
            }
        }

        reusableScale.set(
                MathUtils2.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress),
                MathUtils2.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));

        // The same instance is returned every time, so a caller that keeps a value must copy it
        // before the next call.
        return reusableScale;
    }
}
