package app.core;

public class StringHolder2 {
   private static String value;

   /**
    * Returns the shared static value; setValue assigns it.
    */
   public static String getValue() {
      return value;
   }

   /** Set where the device id (the local fingerprint) is obtained: BuvidFingerprint. */
   public static void setValue(String v) {
      value = v;
   }
}
