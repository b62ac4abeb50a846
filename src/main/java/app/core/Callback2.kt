/*
 * Callback interface that delivers one DanmakuConfig2 result to its implementer.
 */
package app.core

interface Callback2 {
    fun onResult(result: DanmakuConfig2)
}
