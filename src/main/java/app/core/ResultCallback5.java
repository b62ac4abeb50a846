package app.core;

/**
 * Reports a success flag and two strings in a single call.
 */
public interface ResultCallback5 {
    void onResult(boolean success, String result, String extra);
}
