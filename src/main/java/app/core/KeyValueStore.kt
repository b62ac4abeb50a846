/*
 * Contract for named stores of string key lists, where loaded keys reach the caller through a
 * callback instead of a return value.
 */
package app.core

import android.content.Context

interface KeyValueStore {
    fun commitKeys(ctx: Context, keys: ArrayList<String>, kvName: String, post: Boolean)

    fun deleteKvStore(ctx: Context, name: String)

    fun loadKeys(
        ctx: Context,
        receiveCallBack: Function3<Context, String, ArrayList<String>, Unit>,
    )

    fun release()
}
