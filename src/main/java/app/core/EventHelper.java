/*
 * Final holder of a static handle entry point whose body performs no work.
 */
package app.core;

public final class EventHelper {

    public static void handle(UriHandler uri, PvInfo pvInfo) {
    }
}
