package app.core;

/**
 * Listener that receives {@link PlayerMarker} values.
 */
public interface EventListener2 extends Listener {

    /**
     * Handles the given marker.
     *
     * @param marker The {@link PlayerMarker}
     */
    void onEvent(PlayerMarker marker);
}
