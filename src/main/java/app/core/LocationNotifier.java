/*
 * Static helpers that forward location events to a LocationListenerCompat. notifyLocations passes
 * each location in list order; the other four methods have empty bodies.
 */
package app.core;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationNotifier {
  public static void notifyLocations(LocationListenerCompat r, @NonNull List<Location> xs) {
    // The size is read once and items are fetched by index, delivering the locations from first to
    // last.
    for (int i = 0, s = xs.size(); i < s; i++) {
      r.onLocationChanged(xs.get(i));
    }
  }

  public static void notifyGpsStatus(LocationListenerCompat r, int e) {}

  public static void notifyProviderEnabled(LocationListenerCompat r, @NonNull String e) {}

  public static void notifyProviderDisabled(LocationListenerCompat r, @NonNull String e) {}

  public static void notifyStatusChanged(LocationListenerCompat r, @NonNull String e, int s, @Nullable Bundle e2) {}
}
