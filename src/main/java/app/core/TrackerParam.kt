package app.core

/**
 * One key and value of a tracker event, as TrackerReporter.report gathers them into the event's
 * values.
 */
class TrackerParam(val key: String, val value: String)
