package app.core

/**
 * Marker interface for service contracts.
 */
internal interface ServiceContract : JsonConvertible
