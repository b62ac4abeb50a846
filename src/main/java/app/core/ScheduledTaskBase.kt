/*
 * Abstract base that joins CancellationHandler with the NodeViewMarker interface.
 */
package app.core

internal abstract class ScheduledTaskBase : CancellationHandler(), NodeViewMarker
