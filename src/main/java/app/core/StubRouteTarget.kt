package app.core

/**
 * The target of a route declared by a module that is not installed: finding it tells the router
 * to look for the module (moduleMissingReactor) instead of launching anything.
 */
class StubRouteTarget private constructor()
