/*
 * A callback that receives one string key and its string data per call.
 */
package app.core

interface KeyValueCallback {

    fun onKeyValue(key: String, data: String)
}
