package app.core

/**
 * The widgets' name for [TipService], the player service that hands remote keys to the shown
 * widgets by priority before its own handling.
 */
typealias KeyEventService = TipService
