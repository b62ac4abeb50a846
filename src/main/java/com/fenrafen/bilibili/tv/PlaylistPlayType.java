/*
 * Maps the wire numbers of a playlist play-type field to enum constants and back, for protobuf
 * lite. forNumber is the one lookup: valueOf, the value map and the verifier all delegate to it.
 * So a new constant needs both a constructor entry and a case there. UNRECOGNIZED covers numbers
 * outside the known set and has no number of its own.
 */
package com.fenrafen.bilibili.tv;

public enum PlaylistPlayType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 未知类型
   * </pre>
   *
   * <code>PLAYLIST_PLAY_TYPE_UNKNOWN = 0;</code>
   */
  PLAYLIST_PLAY_TYPE_UNKNOWN(0),
  /**
   * <pre>
   * 单个播放
   * </pre>
   *
   * <code>PLAYLIST_PLAY_TYPE_SINGLE = 1;</code>
   */
  PLAYLIST_PLAY_TYPE_SINGLE(1),
  /**
   * Holds -1 in value, but getNumber throws for this constant instead of returning it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 未知类型
   * </pre>
   *
   * <code>PLAYLIST_PLAY_TYPE_UNKNOWN = 0;</code>
   */
  public static final int PLAYLIST_PLAY_TYPE_UNKNOWN_VALUE = 0;
  /**
   * <pre>
   * 单个播放
   * </pre>
   *
   * <code>PLAYLIST_PLAY_TYPE_SINGLE = 1;</code>
   */
  public static final int PLAYLIST_PLAY_TYPE_SINGLE_VALUE = 1;


  @Override
  public final int getNumber() {
    // Throwing here stops -1 from being written back out as if it were a real field number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static PlaylistPlayType valueOf(int value) {
    return forNumber(value);
  }

  public static PlaylistPlayType forNumber(int value) {
    switch (value) {
      case 0: return PLAYLIST_PLAY_TYPE_UNKNOWN;
      case 1: return PLAYLIST_PLAY_TYPE_SINGLE;
      // Unknown numbers give null, not UNRECOGNIZED. For example, forNumber(2) is null, so callers
      // must choose their own fallback.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PlaylistPlayType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      PlaylistPlayType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PlaylistPlayType>() {
          @Override
          public PlaylistPlayType findValueByNumber(int number) {
            return PlaylistPlayType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return PlaylistPlayTypeVerifier.INSTANCE;
  }

  private static final class PlaylistPlayTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PlaylistPlayTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            // A number is in range exactly when forNumber finds a constant, so 0 and 1 pass while
            // 2 and -1 fail.
            return PlaylistPlayType.forNumber(number) != null;
          }
        };

  /**
   * Wire number passed to each constant's constructor and read back through getNumber.
   */
  private final int value;

  private PlaylistPlayType(int value) {
    this.value = value;
  }
}
