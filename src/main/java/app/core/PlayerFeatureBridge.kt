/*
 * Declares a memberless interface whose only supertype is JsonConvertible.
 */
package app.core

interface PlayerFeatureBridge : JsonConvertible
