/*
 * Callback interface for a session's lifecycle (start, pause, resume, stop, done, finish) plus
 * errors, warnings, exceptions and named events, with a nested Factory.
 */
package app.core;

public interface Session {
    void reportError(Throwable error);

    void reportWarning(Throwable warning);

    void reportStart();

    void reportEvent(String event, String params);

    void reportException(Throwable e);

    void reportPause();

    void finish();

    void reportResume();

    void reportStop();

    void reportDone();

    /**
     * Creates a {@link Session}.
     */
    interface Factory {
        Session create();
    }
}
