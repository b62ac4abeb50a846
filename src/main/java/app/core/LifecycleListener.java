/*
 * Callbacks for the start, stop, pause and resume lifecycle events.
 */
package app.core;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
