/*
 * Holds one animation keyframe: its start and end values, its frame span, and either one
 * interpolator or separate Y and Z interpolators. Progress bounds come from the frames and the
 * composition's start frame and length, and are worked out the first time they are asked for, then
 * cached in fields. Unboxed float and int copies of the values are cached the same way. A keyframe
 * with no interpolator holds its start value. One built from a single value has no composition and
 * spans progress 0 to 1.
 */
package app.core;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * This corresponds to a single keyframe in a lottie animation.
 * <p>
 * Keyframes can {@link #isHold() hold}, meaning that they do not interpolate with the next
 * keyframe. A {@link #interpolator} will exist when the animation should interpolate.
 *
 */
public class Keyframe2<T> {

  /**
   * Null only for the single-value keyframe; the progress getters check it first and fall back to
   * the whole 0 to 1 range.
   */
  @Nullable private final LottieComposition composition;

  public final float startFrame;
  /**
   * These float and int constants are sentinels meaning the unboxed copy is not cached yet, and
   * the getters below compare against the same literals, so both places must change together.
   */
  private float startValueFloat = -3.9876458E6f;
  private float endValueFloat = -3.9876458E6f;
  private int startValueInt = 784923401;
  private int endValueInt = 784923401;
  /**
   * Float.MIN_VALUE, the smallest positive float, marks a progress bound as not yet computed.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;
  public PointF pathCp1 = null;
  public PointF pathCp2 = null;
  @Nullable public final T startValue;
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator interpolatorY;
  @Nullable public final Interpolator interpolatorZ;
  @Nullable
  public Float endFrame;


  public Keyframe2(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorY = null;
    this.interpolatorZ = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Takes separate Y and Z interpolators and leaves interpolator null; isHold still returns false
   * when either of them is set.
   */
  public Keyframe2(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolatorY, @Nullable Interpolator interpolatorZ, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.interpolatorY = interpolatorY;
    this.interpolatorZ = interpolatorZ;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe2(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, @Nullable Interpolator interpolatorY, @Nullable Interpolator interpolatorZ, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorY = interpolatorY;
    this.interpolatorZ = interpolatorZ;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Static keyframe: with no composition the progress getters return 0 and 1, so containsProgress
   * is true for any progress in [0, 1) whatever the frame fields hold.
   */
  public Keyframe2(T value) {
    this.composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    interpolatorY = null;
    interpolatorZ = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * Whether this keyframe is meant to hold the value of {@link #startValue} until the next
   * keyframe.
   */
  public boolean isHold() {
    return interpolator == null && interpolatorY == null && interpolatorZ == null;
  }

  /**
   * @param progress The current progress of the animation.
   * @return Whether the progress falls in the range covered by this keyframe.
   */
  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    // The range is half-open, so a progress equal to this keyframe's end bound belongs to the next
    // keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: with a composition start frame of 10, a length of 100 frames and a startFrame of
      // 35, this gives (35 - 10) / 100 = 0.25.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    // The value is cached on the first call, so assigning endFrame after that does not change the
    // result.
    if (endProgress == Float.MIN_VALUE) {
      // A null endFrame runs the keyframe to the end of the animation.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        float animationDurationFrames = composition.getDurationFrames();
        // Continuing the example, an endFrame of 60 adds (60 - 35) / 100 = 0.25, for an end bound
        // of 0.5.
        endProgress = startProgress + (durationFrames / animationDurationFrames);
      }
    }
    return endProgress;
  }

  public float getStartValueFloat() {
    if (startValueFloat == -3.9876458E6f) {
      // The cast unboxes startValue, so a null value throws NullPointerException and a non-Float
      // value throws ClassCastException; call this only when T is Float.
      startValueFloat = (Float) startValue;
    }
    return startValueFloat;
  }

  public float getEndValueFloat() {
    if (endValueFloat == -3.9876458E6f) {
      endValueFloat = (Float) endValue;
    }
    return endValueFloat;
  }

  public int getStartValueInt() {
    if (startValueInt == 784923401) {
      // Works like the float getters but for Integer values, with the same null and cast failures.
      startValueInt = (Integer) startValue;
    }
    return startValueInt;
  }

  public int getEndValueInt() {
    if (endValueInt == 784923401) {
      endValueInt = (Integer) endValue;
    }
    return endValueInt;
  }

  @Override
  public String toString() {
    // The Y and Z interpolators are left out of the printed text.
    return "Keyframe{" + "startValue=" + startValue +
        ", endValue=" + endValue +
            ", startFrame=" + startFrame +
            ", endFrame=" + endFrame +
            ", interpolator=" + interpolator +
            '}';
  }
}
