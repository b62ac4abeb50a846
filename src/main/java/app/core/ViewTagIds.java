/*
 * Holds int constants named as view tag keys for dynamic views. As compile-time constants, their
 * values are copied into every class that reads them.
 */
package app.core;

public final class ViewTagIds {
    public static final int dynamic_view_exposure_listener_record = 2131296974;
    public static final int dynamic_view_recycler_view_exposure_scroll_listener = 2131296976;
    public static final int dynamic_view_render_tag = 2131296977;
    public static final int dynamic_view_view_node_renders_tag = 2131296978;
}
