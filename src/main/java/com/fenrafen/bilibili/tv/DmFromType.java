package com.fenrafen.bilibili.tv;

/**
 * <pre>
 * 弹幕来源方式
 * </pre>
 */
public enum DmFromType
        implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 未知
   * </pre>
   */
  DmFromUnknown(0),
  /**
   * <pre>
   * 普通弹幕
   * </pre>
   */
  DmFromNormal(1),
  /**
   * <pre>
   * cmd弹幕
   * </pre>
   */
  DmFromCmd(2),
  /**
   * <pre>
   * 直播弹幕
   * </pre>
   */
  DmFromLive(3),
  /**
   * Stands for wire numbers this enum does not list. The -1 is not a number of its own.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 未知
   * </pre>
   */
  public static final int DmFromUnknown_VALUE = 0;
  /**
   * <pre>
   * 普通弹幕
   * </pre>
   */
  public static final int DmFromNormal_VALUE = 1;
  /**
   * <pre>
   * cmd弹幕
   * </pre>
   */
  public static final int DmFromCmd_VALUE = 2;
  /**
   * <pre>
   * 直播弹幕
   * </pre>
   */
  public static final int DmFromLive_VALUE = 3;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED's -1 is never a real wire number, so asking for it throws instead of returning
    // it.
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
  public static DmFromType valueOf(int value) {
    // Same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static DmFromType forNumber(int value) {
    switch (value) {
      case 0: return DmFromUnknown;
      case 1: return DmFromNormal;
      case 2: return DmFromCmd;
      case 3: return DmFromLive;
      // Unknown numbers give null, not UNRECOGNIZED, so callers must check for null.
      default: return null;
    }
  }

  /**
   * Lookup map backed by forNumber, so it also returns null for numbers outside 0 to 3.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<DmFromType>
  internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
          DmFromType> internalValueMap;
  static {
    internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DmFromType>() {
              @java.lang.Override
              public DmFromType findValueByNumber(int number) {
                return DmFromType.forNumber(number);
              }
            };
  }

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return DmFromTypeVerifier.INSTANCE;
  }

  private static final class DmFromTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier {
          static final com.google.protobuf.Internal.EnumVerifier 
              INSTANCE = new DmFromTypeVerifier();
    @java.lang.Override
    public boolean isInRange(int number) {
      // Accepts exactly 0 through 3, the numbers forNumber maps.
      return DmFromType.forNumber(number) != null;
    }
  };

  private final int value;

  private DmFromType(int value) {
    this.value = value;
  }
}
