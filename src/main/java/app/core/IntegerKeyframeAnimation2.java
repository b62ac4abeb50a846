/*
 * Integer keyframe animation whose value at a given progress comes from an optional value
 * callback. If there is no callback, or it returns null, the value comes from
 * ColorUtils2.blendColors applied to the keyframe's start and end values.
 */
package app.core;

import java.util.List;

public class IntegerKeyframeAnimation2 extends ComposedListBase<Integer> {
  public IntegerKeyframeAnimation2(List<Keyframe2<Integer>> keyframes) {
    super(keyframes);
  }

  public int getValue() {
    return getValue(getCurrentKeyframe(), getLinearProgress());
  }

  public int getValue(Keyframe2<Integer> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    // A null result from the callback is not returned; it falls through to the blend below.
    if (valueCallback != null) {
      Integer value = this.valueCallback.getValue(
          keyframe.startFrame,
          keyframe.endFrame,
          keyframe.startValue,
          keyframe.endValue,
          keyframeProgress,
          getInterpolatedProgress(),
          getCallbackProgress());
      if (value != null) {
        return value;
      }
    }

    // Progress is clamped first, so 1.3 blends as 1.0 and -0.2 blends as 0.0.
    return ColorUtils2.blendColors(MathUtils2.clamp(keyframeProgress, 0.f, 1.f), keyframe.startValue, keyframe.endValue);
  }

  @Override Integer computeValue(Keyframe2<Integer> keyframe, float keyframeProgress) {
    return getValue(keyframe, keyframeProgress);
  }
}
