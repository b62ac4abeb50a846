package app.core;

public class EventListenerImpl implements EventListener3 {
    private static EventListenerImpl instance;

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public static synchronized EventListenerImpl getInstance() {
        if (instance == null) {
            instance = new EventListenerImpl();
        }
        return instance;
    }

    @Override
    public void onEvent(final Event2 event2) {

    }
}
