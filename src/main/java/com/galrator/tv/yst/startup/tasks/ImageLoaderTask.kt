/*
 * Sets up both image loaders, BiliImageLoader2 first and then ImageLoaderHelper, in the main and
 * :projection_screen processes once ConfigSdkTask has run, and returns the class's simple name.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.bilibili.lib.image.ImageLoaderHelper
import com.bilibili.lib.image2.BiliImageLoader2
import com.galrator.tv.yst.MainApplication
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen"])
class ImageLoaderTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        val application = MainApplication.getInstance()
        // MainApplication.getInstance() must be non-null by now, or the !! throws
        // NullPointerException. Both loaders get the application, not the context passed to init.
        BiliImageLoader2.setupApplication(application!!)
        ImageLoaderHelper.init(application)
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.ConfigSdkTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
