/*
 * Maps the subtitle-role protobuf enum to Java constants, converting between the numbers 0, 1 and
 * 2 and the Default, Main and Secondary values. forNumber is the single lookup: the value map and
 * the verifier both delegate to it, so numbers outside 0..2 come back as null or as out of range.
 */
package com.fenrafen.bilibili.community.service.dm.v1;

public enum SubtitleRole implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>Default = 0;</code>
   */
  Default(0),
  /**
   * <code>Main = 1;</code>
   */
  Main(1),
  /**
   * <code>Secondary = 2;</code>
   */
  Secondary(2),
  /**
   * Stands for a number this enum does not know; its -1 is not a real number, so getNumber refuses
   * it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>Default = 0;</code>
   */
  public static final int Default_VALUE = 0;
  /**
   * <code>Main = 1;</code>
   */
  public static final int Main_VALUE = 1;
  /**
   * <code>Secondary = 2;</code>
   */
  public static final int Secondary_VALUE = 2;


  /**
   * Throws for UNRECOGNIZED rather than returning -1, so that placeholder is never handed out as a
   * number.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static SubtitleRole valueOf(int value) {
    return forNumber(value);
  }

  public static SubtitleRole forNumber(int value) {
    switch (value) {
      case 0: return Default;
      case 1: return Main;
      case 2: return Secondary;
      // Any other number, for example 3 or -1, yields null rather than UNRECOGNIZED.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<SubtitleRole>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      SubtitleRole> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<SubtitleRole>() {
          public SubtitleRole findValueByNumber(int number) {
            return SubtitleRole.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return SubtitleRoleVerifier.INSTANCE;
  }

  private static final class SubtitleRoleVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SubtitleRoleVerifier();
          /**
           * True only for 0, 1 and 2, because forNumber returns null for every other number.
           */
          public boolean isInRange(int number) {
            return SubtitleRole.forNumber(number) != null;
          }
        };


  // @@protoc_insertion_point(enum_scope:com.fenrafen.bilibili.community.service.dm.v1.SubtitleRole)
  private final int value;

  private SubtitleRole(int value) {
    this.value = value;
  }
}
