package com.fenrafen.bilibili.tv;

public enum LiveSource
    implements com.google.protobuf.Internal.EnumLite {
  LiveSourceMLive(0),
  LiveSourceBizTrigger(1),
  UNRECOGNIZED(-1),
  ;

  public static final int LiveSourceMLive_VALUE = 0;
  public static final int LiveSourceBizTrigger_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED stores -1 but has no wire number, so asking for it throws instead of returning
    // -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static LiveSource valueOf(int value) {
    // Behaves exactly like forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static LiveSource forNumber(int value) {
    switch (value) {
      case 0: return LiveSourceMLive;
      case 1: return LiveSourceBizTrigger;
      // Any number other than 0 or 1 gives null, never UNRECOGNIZED, so callers must check for
      // null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<LiveSource>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      LiveSource> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<LiveSource>() {
          @java.lang.Override
          public LiveSource findValueByNumber(int number) {
            return LiveSource.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
    return LiveSourceVerifier.INSTANCE;
  }

  private static final class LiveSourceVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LiveSourceVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Only 0 and 1 count as in range, matching forNumber.
            return LiveSource.forNumber(number) != null;
          }
        };

  private final int value;

  private LiveSource(int value) {
    this.value = value;
  }
}
