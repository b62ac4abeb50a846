/*
 * Declares native methods: execute and layout each return a nullable root node, SapNode or
 * SapNode2, and take an optional callback that defaults to null.
 */
package com.bilibili.app.comm.dynamicview.sapling

import android.view.View
import androidx.annotation.Keep

@Keep
class SapJniInterface {
    external fun execute(context: String, data: String, temp: String, iCallback: ISapCallback? = null): SapNode?
    external fun layout(context: String, temp: String, iCallback: ISapCallback2? = null): SapNode2?
    external fun bindView(node: String, view: View)
}
