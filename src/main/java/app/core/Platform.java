/*
 * Protobuf-style enum of client platforms, each tied to a wire number from 0 to 7, with
 * UNRECOGNIZED for numbers that cannot be mapped. forNumber is the single mapping from number to
 * constant, and the value map and the verifier both delegate to it. A new platform therefore needs
 * a constant, a matching _VALUE field and a case in forNumber.
 */
package app.core;

import com.google.protobuf.Internal;

public enum Platform implements Internal.EnumLite {
   IPHONE(0),
   ANDROID(1),
   OTT_ANDROID(2),
   PC(3),
   OPENWRT(4),
   MCDN(5),
   ANDROID_BLUE(6),
   WEB(7),
   /**
    * UNRECOGNIZED carries -1, but forNumber never returns it and getNumber refuses it.
    */
   UNRECOGNIZED(-1);

   public static final int ANDROID_BLUE_VALUE = 6;
   public static final int ANDROID_VALUE = 1;
   private static final Internal.EnumLiteMap<Platform> internalValueMap;
   public static final int IPHONE_VALUE = 0;
   public static final int MCDN_VALUE = 5;
   public static final int OPENWRT_VALUE = 4;
   public static final int OTT_ANDROID_VALUE = 2;
   public static final int PC_VALUE = 3;
   public static final int WEB_VALUE = 7;
   private final int value;

   static {
      internalValueMap = new Internal.EnumLiteMap<Platform>() {
         @Override
         public Platform findValueByNumber(int number) {
            return Platform.forNumber(number);
         }
      };
   }

   private Platform(int value) {
      this.value = value;
   }

   /**
    * Returns null for any number outside 0 to 7, including -1; forNumber(7) is WEB, while
    * forNumber(8) is null.
    */
   public static Platform forNumber(int number) {
      switch(number) {
      case 0:
         return IPHONE;
      case 1:
         return ANDROID;
      case 2:
         return OTT_ANDROID;
      case 3:
         return PC;
      case 4:
         return OPENWRT;
      case 5:
         return MCDN;
      case 6:
         return ANDROID_BLUE;
      case 7:
         return WEB;
      default:
         return null;
      }
   }

   @Deprecated
   public static Platform valueOf(int number) {
      return forNumber(number);
   }

   public static Internal.EnumLiteMap<Platform> internalGetValueMap() {
      return internalValueMap;
   }

   public static Internal.EnumVerifier internalGetVerifier() {
      return Platform.PlatformVerifier.INSTANCE;
   }

   @Override
   public final int getNumber() {
      // UNRECOGNIZED has no real wire number to report, so asking for it throws.
      if (this == UNRECOGNIZED) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      } else {
         return this.value;
      }
   }

   private static final class PlatformVerifier implements Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new Platform.PlatformVerifier();

      @Override
      public boolean isInRange(int number) {
         boolean inRange;
         if (Platform.forNumber(number) != null) {
            inRange = true;
         } else {
            inRange = false;
         }

         return inRange;
      }
   }
}
