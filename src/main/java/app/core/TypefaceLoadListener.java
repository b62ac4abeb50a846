package app.core;

import android.graphics.Typeface;

/** Interface for receiving notifications on the completion of a typeface load */
public interface TypefaceLoadListener {

  /**
   * Invoked when the assigned Typeface is loaded.
   *
   * @param typeface Loaded Typeface
   */
  void onTypefaceLoaded(Typeface typeface);
}
