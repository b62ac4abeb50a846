/*
 * Holds three int identifiers that are set in the static block rather than at declaration, so they
 * are not compile-time constants and cannot be switch case labels.
 */
package app.core;

public final class LayoutIds4 {
    public static final int tcl_auth_opensdk_activity_loading;
    public static final int tcl_auth_opensdk_activity_web;
    public static final int tcl_auth_opensdk_dialog_loading;

    static {
        tcl_auth_opensdk_activity_loading = 2131493654;
        tcl_auth_opensdk_activity_web = 2131493655;
        tcl_auth_opensdk_dialog_loading = 2131493656;
    }
}
