/*
 * Produces the float value of a keyframed animation; a value callback may supply the result,
 * otherwise the keyframe's start and end floats are interpolated by progress.
 */
package app.core;

import java.util.List;

public class FloatKeyframeAnimation
        extends ComposedListBase<Float>
{
    public FloatKeyframeAnimation(List<Keyframe2<Float>> keyframes)
    {
        super(keyframes);
    }

    float computeValue(Keyframe2<Float> keyframe, float progress)
    {
        // Both ends are needed by the callback and by interpolation, so a keyframe lacking either
        // throws.
        if ((keyframe.startValue == null) || (keyframe.endValue == null)) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback<Float> valueCallback = this.valueCallback;
        if (valueCallback != null)
        {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, getLinearCurrentKeyframeProgress(), getProgress());
            // A null from the callback falls back to interpolation below.
            if (value != null) {
                return value.floatValue();
            }
        }
        return MathUtils2.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), progress);
    }

    public float getCurrentValue()
    {
        // Uses the interpolated progress within the current keyframe; the callback additionally
        // receives linear keyframe progress and overall progress.
        return computeValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    @Override
    Float getValue(Keyframe2<Float> keyframe, float progress)
    {
        return Float.valueOf(computeValue(keyframe, progress));
    }
}
