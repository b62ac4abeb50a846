/*
 * Wraps one RpcExtra; the empty companion allows extensions on the class itself.
 */
package app.core

class RouteExtraHolder(val extra: RpcExtra) {
  companion object
}
