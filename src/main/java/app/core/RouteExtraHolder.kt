package app.core

class RouteExtraHolder(val extra: RouteExtra) {
  /**
   * The empty companion lets extension functions be declared on RouteExtraHolder.Companion.
   */
  companion object
}
