/*
 * Startup task that sets up the InfoEyes reporting SDK and then Neurons, each with its own
 * callback, in the main, :projection_screen and :stats processes. It returns its class name as the
 * task result.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.report.InfoEyesCallback
import com.galrator.tv.yst.report.NeuronsCallback

@MultiProcess(process = ["main", ":projection_screen", ":stats"])
class NeuronsTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        InfoEyesManager.initialize(context, InfoEyesCallback())
        Neurons.initialize(context, NeuronsCallback())
        return NeuronsTask::class.java.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        // This task runs after ConfigSdkTask, found by its full class name, so this string must
        // change if that class is renamed or moved.
        return listOf("com.galrator.tv.yst.startup.tasks.ConfigSdkTask")
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * With waitOnMainThread returning true, init runs off the main thread while the main thread
     * waits for it to finish.
     */
    override fun initOnMainThread(): Boolean {
        return false
    }
}
