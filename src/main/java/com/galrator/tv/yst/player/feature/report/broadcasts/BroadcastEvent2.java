/*
 * Base for broadcast events: a subclass builds the Intent and decides whether it may go out, and
 * send() broadcasts it through the application context only when canSend() is true.
 */
package com.galrator.tv.yst.player.feature.report.broadcasts;

import android.content.Intent;

import com.bilibili.lib.foundation.FoundationAlias;

import org.jetbrains.annotations.Nullable;

public abstract class BroadcastEvent2 {
  /**
   * Falls back to MERCURY while no planet is set or it was set to null.
   */
  public Planet getPlanet() {
    Planet planet = this.planet;
    if (planet != null) {
      return planet;
    }
    return Planet.MERCURY;
  }

  public void send() {
    if (canSend()) {

      FoundationAlias.getFapp().sendBroadcast(createIntent());

    }
  }

  public abstract Intent createIntent();

  public abstract boolean canSend();



  public enum Planet{
    MERCURY, VENUS, EARTH, MARS, JUPITER, SATURN
  }

  protected Planet planet;

  public void setPlanet(@Nullable Planet planet) {
    this.planet = planet;
  }
}
