/*
 * Callback contract notified with an OkHttp Call when that call starts.
 */
package app.core

import okhttp3.Call

interface CallListener {

    fun onCallStarted(call: Call?)
}
