/*
 * Both callbacks default to no-ops; implementers override only those they need.
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

interface IDynamicInteractListener {

    fun onInteractCountChange(count: Int) {}

    fun onTopViewControllerChanged(shown: Boolean, classSimpleName: String?) {}
}
