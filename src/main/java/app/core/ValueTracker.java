/*
 * Records the latest int passed to onUpdate, starting at 1; key, origin and path are ignored.
 */
package app.core;

import javax.annotation.Nullable;

public class ValueTracker implements ResultCallback {
    private int value = 1;

    @Override
    public void onUpdate(String key, int value, boolean fromRemote, @Nullable String path) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
