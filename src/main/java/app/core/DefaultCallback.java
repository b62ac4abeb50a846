/*
 * Lazily created singleton listener, with access synchronized, whose onEvent ignores every event,
 * for places that need a listener but no reaction.
 */
package app.core;

import javax.annotation.Nullable;

/**
 * Default callback that does nothing.
 */
public class DefaultCallback implements EventListener5 {
  @Nullable private static DefaultCallback instance;

  public static synchronized DefaultCallback getInstance() {
    if (instance == null) {
      instance = new DefaultCallback();
    }
    return instance;
  }

  private DefaultCallback() {}

  @Override
  public void onEvent(Event3 event) {}
}
