/*
 * Wraps a non-null ModResource as a Marker. The resource is stored but never exposed.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.mod.ModResource;

public class ModResourceWrapper implements Marker {
  private final ModResource resource;

  public ModResourceWrapper(@NonNull ModResource modResource) {
    resource = modResource;
  }
}
