/*
 * An immutable description of one mask. It records how the mask combines (add, subtract, intersect
 * or none), the path animation that shapes it, an integer keyframe value, and whether it is
 * inverted. The constructor sets every field, and the getters only read them.
 */
package app.core;

public class MaskConfig {
  private final MaskMode mode;
  private final PathKeyframeAnimation source;
  private final KeyframeIntegerValue target;
  private final boolean inverted;

  public MaskConfig(MaskMode mode, PathKeyframeAnimation source, KeyframeIntegerValue target, boolean inverted) {
    this.mode = mode;
    this.source = source;
    this.target = target;
    this.inverted = inverted;
  }

  public MaskMode getMode() {
    return mode;
  }

  public PathKeyframeAnimation getSource() {
    return source;
  }

  public KeyframeIntegerValue getTarget() {
    return target;
  }

  public boolean isInverted() {
    return inverted;
  }

  public enum MaskMode {
    MASK_MODE_ADD,
    MASK_MODE_SUBTRACT,
    MASK_MODE_INTERSECT,
    MASK_MODE_NONE
  }
}
