package app.core;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

/**
 * Keyframes of an animatable value.
 *
 * @param <K> Keyframe type.
 */
public interface Keyframes<K, A> {
    /**
     * The animation over these keyframes, yielding values of type A.
     */
    BaseKeyframeAnimation<K, A> getValueCallback();

    List<Keyframe2<K>> getKeyframeList();

    boolean isStatic();
}
