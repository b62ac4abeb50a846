package app.core

/**
 * Marker interface for service contracts.
 */
interface ServiceContract : JsonConvertible
