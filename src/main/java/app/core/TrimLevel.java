/*
 * Memory trim events, each with a suggested trim ratio of 0.5 or 1.0.
 */
package app.core;

public enum TrimLevel {
  /**
   * Close to the heap limit and low memory in the foreground suggest 0.5; the other events suggest
   * 1.0.
   */
  OnCloseToDalvikHeapLimit(0.5),
  OnSystemMemoryCriticallyLowWhileAppInForeground(1.0),
  OnSystemLowMemoryWhileAppInForeground(0.5),
  OnSystemLowMemoryWhileAppInBackground(1.0),
  OnAppBackgrounded(1.0);

  /**
   * Set once by the constructor and never changed afterwards.
   */
  private double mSuggestedTrimRatio;

  TrimLevel(double suggestedTrimRatio) {
    mSuggestedTrimRatio = suggestedTrimRatio;
  }

  public double getSuggestedTrimRatio() {
    return mSuggestedTrimRatio;
  }
}
