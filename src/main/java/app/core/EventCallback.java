/*
 * Callback interface that receives one EventData through onEvent.
 */
package app.core;

public interface EventCallback {
    void onEvent(EventData event);
}
