package app.core

/** Sticky EventBus event: cancels the running upgrade download. */
class StopDownloadEvent
