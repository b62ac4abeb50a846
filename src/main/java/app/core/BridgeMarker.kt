/*
 * Adds no members of its own; implementers carry only AttributeProvider's contract.
 */
package app.core

public interface BridgeMarker : AttributeProvider
