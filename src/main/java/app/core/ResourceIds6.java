/*
 * Holds one int resource id, assigned in a static initializer.
 */
package app.core;

public final class ResourceIds6 {
    static {
        dynamic_view_view_state_night_mode = 0x7f040136;
    }

    public static final int dynamic_view_view_state_night_mode;
}
