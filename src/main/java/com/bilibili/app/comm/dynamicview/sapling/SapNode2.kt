/*
 * Node form that layout returns: unlike SapNode, it holds props, styles and events as raw strings.
 */
package com.bilibili.app.comm.dynamicview.sapling

import android.view.View
import androidx.annotation.Keep

@Keep
class SapNode2(
        /**
         * 节点标识，用于view绑定
         */
        val node: String) {
    lateinit var nodeId: String
    lateinit var tag: String
    lateinit var props: String
    lateinit var styles: String
    lateinit var events: String
    lateinit var frame: SapRect
    /**
     * This is a val, so the list can't be replaced; it can only be filled in place.
     */
    val children: ArrayList<SapNode2> = ArrayList()
    //绑定视图
    var bindingView: View? = null

    /**
     * 绑定Sapling Node到View
     */
    fun bindView(view: View) {
        SapJniInterface().bindView(node, view)
    }

}
