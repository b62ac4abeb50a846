/*
 * Lazily created, shared TrackedCallListener whose call, request and response callbacks all do
 * nothing; it can be supplied wherever a listener is required.
 */
package app.core;

import javax.annotation.Nullable;

public class NoopCallback implements TrackedCallListener {
    @Nullable
    private static NoopCallback instance;

    /**
     * synchronized ensures the lazy creation happens at most once across threads.
     */
    public static synchronized NoopCallback getInstance() {
        if (instance == null) {
            instance = new NoopCallback();
        }
        return instance;
    }

    private NoopCallback() {
    }

    @Override
    public void onCallStart(TrackedCall realCall) {

    }

    @Override
    public void onCallEnd(TrackedCall realCall) {

    }

    @Override
    public void onCallFailed(TrackedCall realCall) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRequestStart(TrackedCall realCall) {

    }

    @Override
    public void onRequestEnd(TrackedCall realCall) {

    }

    @Override
    public void onResponseStart(TrackedCall realCall) {

    }

    @Override
    public void onResponseEnd(TrackedCall realCall) {

    }
}
