/*
 * Implements Session with every method left empty, so errors, warnings, events and lifecycle
 * reports passed to it are dropped and nothing is thrown.
 */
package app.core;

class NoopLogger implements Session {

    @Override
    public void reportError(Throwable error) {

    }

    @Override
    public void reportWarning(Throwable warning) {

    }

    @Override
    public void reportStart() {

    }

    @Override
    public void reportEvent(String identify, String eventId) {

    }

    @Override
    public void reportException(Throwable exception) {

    }

    @Override
    public void reportPause() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void reportResume() {

    }

    @Override
    public void reportStop() {

    }

    @Override
    public void reportDone() {

    }
}
