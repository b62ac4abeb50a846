/*
 * CompletionCallback that reports itself disabled and ignores every completion, result and error
 * alike.
 */
package app.core;

import javax.annotation.Nullable;

public class NoOpCallback implements CompletionCallback {
    @Override
    public boolean isEnabled() {
        return false;
    }
    @Override
    public void onComplete(ResultHolder<Object> result, @Nullable Throwable t) {}
}
