package app.core

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.galrator.tv.ystdynamicview.render.TvListNodeInterpreter
import com.galrator.tv.ystdynamicview.soprepare.DynamicSoPreparer

/**
 * Sets the dynamic-view core up in this process once its engine libraries are in place.
 */
object DynamicRuntime {

    @Volatile
    private var booted = false

    /**
     * The engine is the downloaded library that DynamicSoPreparer loads by path, so the core's
     * loader goes there instead of loading "dynamicengine" by name; the app's own node
     * interpreters (TV list, focus view, SVGA player, auto progress bar, image) are registered
     * for every renderer made afterwards. Later calls do nothing.
     */
    @JvmStatic
    @Synchronized
    fun bootInProcess() {
        if (booted) return
        DynamicViewCoreConfiguration.engineSoLoader = {
            if (!DynamicSoPreparer.loadSo()) {
                throw UnsatisfiedLinkError("dynamic engine so is not loaded")
            }
        }
        DynamicViewCoreConfiguration.registerInterpreter(ImageNodeInterpreter())
        DynamicViewCoreConfiguration.registerInterpreter(AutoProgressBarInterpreter())
        DynamicViewCoreConfiguration.registerInterpreter(TvSvgPlayerNodeInterpreter())
        DynamicViewCoreConfiguration.registerInterpreter(TvFocusCustomNodeRenderer())
        DynamicViewCoreConfiguration.registerInterpreter(TvListNodeInterpreter())
        booted = true
    }
}
