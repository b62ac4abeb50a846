package app.core;

import com.google.protobuf.Internal;

public enum NetworkType2 implements Internal.EnumLite {
  /**
   * <code>NONE = 0;</code>
   */
  NONE(0),
  /**
   * <pre>
   * WiFi
   * </pre>
   *
   * <code>WIFI = 1;</code>
   */
  WIFI(1),
  /**
   * <code>MOBILE = 2;</code>
   */
  MOBILE(2),
  /**
   * <pre>
   * Ethernet
   * </pre>
   *
   * <code>ETH = 3;</code>
   */
  ETH(3),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NONE = 0;</code>
   */
  public static final int NONE_VALUE = 0;
  /**
   * <pre>
   * WiFi
   * </pre>
   *
   * <code>WIFI = 1;</code>
   */
  public static final int WIFI_VALUE = 1;
  /**
   * <code>MOBILE = 2;</code>
   */
  public static final int MOBILE_VALUE = 2;
  /**
   * <pre>
   * Ethernet
   * </pre>
   *
   * <code>ETH = 3;</code>
   */
  public static final int ETH_VALUE = 3;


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
  public static NetworkType2 valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static NetworkType2 forNumber(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return WIFI;
      case 2: return MOBILE;
      case 3: return ETH;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<NetworkType2>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      NetworkType2> internalValueMap =
        new Internal.EnumLiteMap<NetworkType2>() {
          @Override
          public NetworkType2 findValueByNumber(int number) {
            return NetworkType2.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return NetworkTypeVerifier.INSTANCE;
  }

  private static final class NetworkTypeVerifier implements 
           Internal.EnumVerifier { 
              static final Internal.EnumVerifier           INSTANCE = new NetworkTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                      return NetworkType2.forNumber(number) != null;
              }
      };

  private final int value;

  private NetworkType2(int value) {
    this.value = value;
  }
}
