/*
 * Supplies a quality reporter for the HTTP DNS library whose onEvent ignores every event it
 * receives.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.httpdns.HttpDNSApiQualityReporter;

public class HttpDnsQualityReporter implements HttpDNSApiQualityReporter {
   public static HttpDnsQualityReporter create() {
      return new HttpDnsQualityReporter();
   }

   @Override
   public void onEvent(@NonNull HttpDNSApiQualityReporter.Event event) {
   }
}
