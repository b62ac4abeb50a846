/*
 * Maps the wire integers 0 to 6 of a protobuf enum field to named constants and back for the lite
 * runtime. DmMaskWall keeps the raw int and, in getBizType, calls forNumber, turning a null result
 * into UNRECOGNIZED. The value map and the verifier both delegate to forNumber, so a new constant
 * also needs its case there.
 */
package com.fenrafen.bilibili.community.service.dm.v1;

public enum DmMaskWallBizType implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>Unknown = 0;</code>
   */
  Unknown(0),
  /**
   * <code>OGV = 1;</code>
   */
  OGV(1),
  /**
   * <code>BizPic = 2;</code>
   */
  BizPic(2),
  /**
   * <code>Mute = 3;</code>
   */
  Mute(3),
  /**
   * <code>Record = 4;</code>
   */
  Record(4),
  /**
   * <code>Cloud = 5;</code>
   */
  Cloud(5),
  /**
   * <code>AIGC = 6;</code>
   */
  AIGC(6),
  /**
   * Stands for numbers read from the wire that match no case; getNumber never returns its -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>Unknown = 0;</code>
   */
  public static final int Unknown_VALUE = 0;
  /**
   * <code>OGV = 1;</code>
   */
  public static final int OGV_VALUE = 1;
  /**
   * <code>BizPic = 2;</code>
   */
  public static final int BizPic_VALUE = 2;
  /**
   * <code>Mute = 3;</code>
   */
  public static final int Mute_VALUE = 3;
  /**
   * <code>Record = 4;</code>
   */
  public static final int Record_VALUE = 4;
  /**
   * <code>Cloud = 5;</code>
   */
  public static final int Cloud_VALUE = 5;
  /**
   * <code>AIGC = 6;</code>
   */
  public static final int AIGC_VALUE = 6;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no real wire number, so asking for one throws rather than returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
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
  public static DmMaskWallBizType valueOf(int value) {
    return forNumber(value);
  }

  public static DmMaskWallBizType forNumber(int value) {
    switch (value) {
      case 0: return Unknown;
      case 1: return OGV;
      case 2: return BizPic;
      case 3: return Mute;
      case 4: return Record;
      case 5: return Cloud;
      case 6: return AIGC;
      // An unknown number gives null, not UNRECOGNIZED; for example forNumber(7) returns null, and
      // callers must handle it.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<DmMaskWallBizType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      DmMaskWallBizType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<DmMaskWallBizType>() {
          @Override
          public DmMaskWallBizType findValueByNumber(int number) {
            return DmMaskWallBizType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
    return DmMaskWallBizTypeVerifier.INSTANCE;
  }

  /**
   * Tells the runtime whether a parsed number is a known constant by checking forNumber for null:
   * 6 passes and 7 fails.
   */
  private static final class DmMaskWallBizTypeVerifier implements
       com.google.protobuf.Internal.EnumVerifier {
          static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new DmMaskWallBizTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return DmMaskWallBizType.forNumber(number) != null;
          }
        };

  /**
   * The wire number given in each constant's declaration, such as 3 for Mute.
   */
  private final int value;

  private DmMaskWallBizType(int value) {
    this.value = value;
  }

}
