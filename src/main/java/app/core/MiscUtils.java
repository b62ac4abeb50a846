/*
 * Static helpers for string emptiness, locale-independent number formatting and monotonic time,
 * plus one ticker created when the class loads.
 */
package app.core;

import java.util.Locale;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

final class MiscUtils {
   private static final Logger logger = Logger.getLogger(MiscUtils.class.getName());
   private static final Ticker ticker;

   static {
      ticker = createTicker();
   }

   private MiscUtils() {
   }

   @CheckForNull
   static String emptyToNull(@CheckForNull String string) {
      String result;
      if (isNullOrEmpty(string)) {
         result = null;
      } else {
         result = string;
      }

      return result;
   }

   /**
    * Uses four significant digits in the root locale, so the decimal point is always a period;
    * 3.14159 becomes 3.142 and 123456.0 becomes 1.235e+05.
    */
   static String formatDouble(double value) {
      return String.format(Locale.ROOT, "%.4g", value);
   }

   private static Ticker createTicker() {
      return new SystemTicker();
   }

   static boolean isNullOrEmpty(@CheckForNull String string) {
      boolean empty;
      if (string != null && !string.isEmpty()) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   /**
    * Readings are only meaningful as differences between two calls, not as wall-clock time.
    */
   static long nanoTime() {
      return System.nanoTime();
   }

   private static final class SystemTicker implements Ticker {
   }
}
