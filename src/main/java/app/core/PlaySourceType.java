package app.core;

import com.google.protobuf.Internal;

/** Protobuf enum {@code PlaySourceType} */
public enum PlaySourceType implements Internal.EnumLite {
  /**
   * <pre>
   * 未知
   * </pre>
   *
   * <code>UNKNOWN = 0;</code>
   */
  UNKNOWN(0),
  /**
   * <pre>
   * 热推
   * </pre>
   *
   * <code>HOT_PUSH = 1;</code>
   */
  HOT_PUSH(1),
  /**
   * <pre>
   * 用户视频
   * </pre>
   *
   * <code>USER_PLAY = 2;</code>
   */
  USER_PLAY(2),
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 未知
   * </pre>
   *
   * <code>UNKNOWN = 0;</code>
   */
  public static final int UNKNOWN_VALUE = 0;
  /**
   * <pre>
   * 热推
   * </pre>
   *
   * <code>HOT_PUSH = 1;</code>
   */
  public static final int HOT_PUSH_VALUE = 1;
  /**
   * <pre>
   * 用户视频
   * </pre>
   *
   * <code>USER_PLAY = 2;</code>
   */
  public static final int USER_PLAY_VALUE = 2;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static PlaySourceType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static PlaySourceType forNumber(int value) {
    switch (value) {
      case 0:
        return UNKNOWN;
      case 1:
        return HOT_PUSH;
      case 2:
        return USER_PLAY;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<PlaySourceType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      PlaySourceType> internalValueMap =
        new Internal.EnumLiteMap<PlaySourceType>() {
          @Override
          public PlaySourceType findValueByNumber(int number) {
            return PlaySourceType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier internalGetVerifier() {
    return PlaySourceTypeVerifier.INSTANCE;
  }

  private static final class PlaySourceTypeVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier           INSTANCE =          new PlaySourceTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return PlaySourceType.forNumber(number) != null;
          }
        };

  private final int value;

  private PlaySourceType(int value) {
    this.value = value;
  }
}
