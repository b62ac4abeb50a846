/*
 * One node of the tree that execute returns: its tag, props, styles, events, frame and children,
 * plus view state kept on the Kotlin side for exposure, binding and focus.
 */
package com.bilibili.app.comm.dynamicview.sapling

import android.view.View
import androidx.annotation.Keep
import com.bilibili.app.comm.dynamicview.ExposureEvent

@Keep
class SapNode(
        /**
         * 节点标识，用于view绑定
         */
        val node: String) {
    /**
     * These lateinit fields are unset after construction, and reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var nodeId: String
    lateinit var tag: String
    lateinit var props: HashMap<String, Any?>
    lateinit var styles: HashMap<String, String>
    lateinit var events: HashMap<String, Any?>
    lateinit var frame: SapRect
    var children: ArrayList<SapNode> = ArrayList()

    /**
     * 视图曝光信息字段
     */
    var exposureInfo: ExposureEvent? = null
    /**
     * 绑定视图
     */
    var bindingView: View? = null
    /**
     * 是否已请求焦点
     */
    var focusRequested: Boolean = false

    /**
     * 绑定Sapling Node到View
     */
    fun bindView(view: View) {
        // Makes a new SapJniInterface on each call and passes the node string, not this object.
        SapJniInterface().bindView(node, view)
    }

}
