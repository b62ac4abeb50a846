package app.core;

public class StringHolder2 {
   private static String value;

   /**
    * Returns the shared static value; nothing in this class assigns it.
    */
   public static String getValue() {
      return value;
   }
}
