/*
 * Holds one event: a category, a name, extra text and a priority, plus a timestamp and an id.
 * toString gives a one-line form, and fields that are null print as "null".
 */
package app.core;

public class Event4 {

    public Long id;
    public String category;
    public String event;
    public String extra;
    public Long timestamp;
    public Integer priority;

    public Event4() {
    }

    public Event4(String category, String event, String extra, int priority) {
        this.category = category;
        this.event = event;
        this.extra = extra;
        this.priority = priority;
        // The timestamp is wall-clock milliseconds taken at construction. The no-arg constructor
        // leaves the timestamp, the id and all other fields null.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return new StringBuffer().append("id: ").append(id)
                .append(", category: ").append(category)
                .append(", event: ").append(event)
                .append(", extra: ").append(extra)
                .append(", ts: ").append(timestamp)
                .append(", prior: ").append(priority)
                .toString();
    }
}
