/*
 * Receives status points for an event and the event's report outcome code.
 */
package app.core;

public interface ReportListener2 {

    void onStatus(String eventId, int point);

    void onReport(String eventId, PositionalChannel channel, final int code);
}
