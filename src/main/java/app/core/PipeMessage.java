package app.core;

/**
 * A message the voice service sends through its pipe, as JSON: the event name ("triggerEvent"
 * for a wake-up) and its value.
 */
public class PipeMessage {
    private String event;
    private String value;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
