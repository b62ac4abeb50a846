package app.core;

import com.google.protobuf.Internal;

/** Protobuf enum {@code EncryptType} */
public enum EncryptType implements Internal.EnumLite {
  /**
   * <pre>
   * Encrypt_No不加密
   * </pre>
   *
   * <code>Encrypt_No = 0;</code>
   */
  Encrypt_No(0),
  /**
   * <pre>
   * Encrypt_Crc crc加密
   * </pre>
   *
   * <code>Encrypt_Crc = 1;</code>
   */
  Encrypt_Crc(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * Encrypt_No不加密
   * </pre>
   *
   * <code>Encrypt_No = 0;</code>
   */
  public static final int Encrypt_No_VALUE = 0;
  /**
   * <pre>
   * Encrypt_Crc crc加密
   * </pre>
   *
   * <code>Encrypt_Crc = 1;</code>
   */
  public static final int Encrypt_Crc_VALUE = 1;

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
  public static EncryptType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static EncryptType forNumber(int value) {
    switch (value) {
      case 0:
        return Encrypt_No;
      case 1:
        return Encrypt_Crc;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<EncryptType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      EncryptType> internalValueMap =
        new Internal.EnumLiteMap<EncryptType>() {
          @Override
          public EncryptType findValueByNumber(int number) {
            return EncryptType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier internalGetVerifier() {
    return EncryptTypeVerifier.INSTANCE;
  }

  private static final class EncryptTypeVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier           INSTANCE =          new EncryptTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return EncryptType.forNumber(number) != null;
          }
        };

  private final int value;

  private EncryptType(int value) {
    this.value = value;
  }
}
