/*
 * OkHttp event listener with no overrides, so each callback keeps its empty default.
 */
package app.core

import okhttp3.EventListener

class PreConnectEventListener constructor(
) : EventListener() {
}
