/*
 * A keyframe animation over Integer values whose createValueProxy returns an
 * IntegerKeyframeAnimation2 built from the inherited keyframes.
 */
package app.core;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {

  public IntegerKeyframeAnimation(List<Keyframe2<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation<Integer, Integer> createValueProxy() {
    return new IntegerKeyframeAnimation2(keyframes);
  }
}
