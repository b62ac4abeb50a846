/*
 * Builds a routing request from settings made through a small DSL: target uri, extras, flags,
 * context, fragment, result code and callbacks. It then looks up a route for the uri in the
 * wrapped router and applies those settings to that route. Each of open, call and match first runs
 * an optional setup block on this instance, so anything set inside the block is in place before
 * the lookup. Activity routes also receive the result code, fragment, flags and data. Action
 * routes receive the callback wrapped as a result listener.
 */
package com.bilibili.lib.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment

class RouterKt(val router: Router) {

  internal val _extras: Bundle = Bundle()
  internal var _callback: ((Any) -> Unit)? = null
  internal var _unsupported: ((Context, Uri, Bundle) -> Unit)? = null
  internal var _flag = 0
  var context: Context? = null
  var uri: Uri? = null
  var data: Uri? = null
  var forResult: Int = -1
  var fragment: Fragment? = null

  fun to(uri: Uri) {
    this.uri = uri
  }

  fun to(url: String) {
    this.uri = Uri.parse(url)
  }

  fun extras(setBundleBlock: Bundle.() -> Unit): RouterKt {
    setBundleBlock.invoke(_extras)
    return this
  }

  fun addFlag(flags: Int): RouterKt {
    // Flags are OR-ed together, so repeated calls add up; for example, 0x1 and then 0x4 gives 0x5.
    _flag = _flag or flags
    return this
  }

  fun unsupported(unsupportedBlock: (Context, Uri, Bundle) -> Unit) {
    _unsupported = unsupportedBlock
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> callback(callbackBlock: (T) -> Unit) {
    _callback = callbackBlock as (Any) -> Unit
  }

  fun open(setUpBlock: (RouterKt.() -> Unit)? = null) {
    setUpBlock?.invoke(this)
    val route = getRoute(uri)
    route.open()
  }

  fun <T : Any> call(setUpBlock: (RouterKt.() -> Unit)? = null): T? {
    setUpBlock?.invoke(this)
    val route = getRoute(uri)
    return route.call<T>()
  }

  fun match(setUpBlock: (RouterKt.() -> Unit)? = null): Boolean {
    setUpBlock?.invoke(this)
    // Only checks whether the resolved route has a target; nothing is opened or called.
    return getRoute(uri).target != null
  }

  @Suppress("UNCHECKED_CAST")
  fun getRoute(uri: Uri?): Route {
    if (uri == null) {
      Logger.w("You must set uri before open the route.")
      // A missing uri gives an unsupported route for BLANK instead of throwing.
      return DefaultRoute.unsupported(BLANK)
    }
    return router.getRoute(uri)
        .apply { with(_extras) }
        .apply { context?.let { with(context!!) } }
        .apply { _unsupported?.let { with(Route.OnUnsupported { c, u, b -> (it)(c, u, b) }) } }
        .apply {
          when (this) {
            is ActivityRoute -> {
              // -1 is the default and means no result was requested, so forResult is skipped.
              if (forResult != -1) forResult(forResult)
              fragment?.let { with(fragment!!) }
              add(_flag)
              with(data)
            }
            is ActionRoute<*> -> {
              if (_callback != null) {
                (this as ActionRoute<Any>).with(object : Action.Callback<Any> {
                  override fun onActionDone(result: Any?) {
                    (_callback as ((Any?) -> Unit)?)?.invoke(result)
                  }
                })
              }
            }
          }
        }

  }
}
