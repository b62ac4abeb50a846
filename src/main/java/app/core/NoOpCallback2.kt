package app.core

/**
 * Empty implementation of MarkerInterface2 that declares no members of its own.
 */
class NoOpCallback2 : MarkerInterface2 {
}
