/*
 * On each update, registers stubs for the bundle meta's modules under its name.
 */
package app.core

class RouterMetaAction(meta: BundleMeta) : BundleInfoBase(meta), PlaybackListener {

    override fun onUpdate() {
        com.bilibili.lib.blrouter.internal.incubating.registerStubs(meta.modules, meta.name)
    }
}
