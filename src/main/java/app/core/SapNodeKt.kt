/*
 * Extension getters that expose a SapNode's props and styles as maps. copyStringMap returns the
 * styles of an AnimationStyles built from the map.
 */
package app.core

import com.bilibili.dynamicview2.sapling.SapNode

val SapNode.propsMap: Map<String, Any?>
    get() = this.props

val SapNode.stylesMap: Map<String, String>
    get() = styles

fun Map<String, String>.copyStringMap(): Map<String, String> {
    return AnimationStyles(this).styles
}
