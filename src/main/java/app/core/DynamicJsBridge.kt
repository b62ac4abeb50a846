/*
 * Carries out bridge calls whose arguments come as a JsonObject, acting on a DynamicViewFragment
 * or on the hosting Context. Most methods first read the fragment, return silently if it is gone,
 * and then post the fragment call onto HandlerThreads.getHandler(0) instead of running it on the
 * calling thread. showLogOffDialog and displayBg don't use the fragment: they cast the context to
 * BaseActivity or IMain and act directly on the calling thread.
 */
package app.core

import android.content.Context
import android.os.Bundle

import com.bilibili.base.util.HandlerThreads
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.google.gson.JsonObject
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.dynamicview.DynamicViewFragment
import com.galrator.tv.yst.ui.settingsecondary.logoff.LogoffFragment
import com.galrator.tv.ystdynamicview.util.dviOptInt
import com.galrator.tv.ystdynamicview.util.dviOptString
import com.vallevan.lib.IMain

import java.lang.ref.WeakReference

class DynamicJsBridge(
    private val context: Context,
    fragment: DynamicViewFragment? = null
) : DynamicJsBridgeDelegate {
    /**
     * Held weakly so the bridge does not keep the fragment alive. Once it is cleared, every
     * fragment-based method becomes a no-op.
     */
    private val fragmentRef: WeakReference<DynamicViewFragment?> = WeakReference<DynamicViewFragment?>(fragment)

    fun showTab(params: JsonObject) {
        // After this check, the posted Runnable holds the fragment strongly until it runs.
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }
        HandlerThreads.getHandler(0).post(object : Runnable {
            override fun run() {
                fragment.showTabMenu()
            }
        })
    }

    fun hideTab(params: JsonObject) {
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }
        HandlerThreads.getHandler(0).post(object : Runnable {
            override fun run() {
                fragment.hideTabMenu()
            }
        })
    }

    fun play(params: JsonObject) {
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }
        // If dviOptString yields null, nothing is posted and playback is not started.
        val playSource: String? = params.get("playSource").dviOptString()
        if (playSource == null) {
            return
        }
        HandlerThreads.getHandler(0).post(object : Runnable {
            override fun run() {
                fragment.onVideoPlay(playSource)
            }
        })
    }

    fun pause(params: JsonObject) {
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }
        HandlerThreads.getHandler(0).post(object : Runnable {
            override fun run() {
                fragment.stopPlayback()
            }
        })
    }

    fun showLogOffDialog(params: JsonObject) {
        // Absent title or url values are stored as empty strings under log_off_url and
        // log_off_name.
        var logoffUrl: String? = params.get("logoffUrl").dviOptString()
        var logoffName: String? = params.get("logOffTitle").dviOptString()
        val fragment: LogoffFragment = LogoffFragment()
        val args: Bundle = Bundle()
        args.putString("log_off_url", logoffUrl ?: "")
        args.putString("log_off_name", logoffName ?: "")
        fragment.setArguments(args)
        // The fragment manager is taken only when the context is a BaseActivity; otherwise null is
        // passed to show.
        val activity: BaseActivity? = this.context as? BaseActivity
        fragment.show(activity?.getSupportFragmentManager())
    }

    fun jump(params: JsonObject) {
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }
        HandlerThreads.getHandler(0).post(object : Runnable {
            override fun run() {
                fragment.reportAndOpen()
            }
        })
    }

    fun displayBg(params: JsonObject) {
        var url: String? = params.get("url").dviOptString()
        // The call happens only when the context implements IMain; a null url is passed through as
        // it is.
        val main: IMain? = this.context as? IMain
        if (main != null) {
            main.displayBg(url)
        }
    }

    fun initVideoView(params: JsonObject) {
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }

        // Any missing coordinate or size falls back to 0.
        val top: Int = params.get("top").dviOptInt() ?: 0
        val left: Int = params.get("left").dviOptInt() ?: 0
        val width: Int = params.get("width").dviOptInt() ?: 0
        val height: Int = params.get("height").dviOptInt() ?: 0
        // Posts only for a positive size; top and left are not checked. Example:
        // {"width":1280,"height":720} posts onVideoViewInit(0, 0, 1280, 720), while a missing
        // width posts nothing.
        if (width > 0 && height > 0) {
            HandlerThreads.getHandler(0).post(object : Runnable {
                override fun run() {
                    fragment.onVideoViewInit(top, left, width, height)
                }
            })
        }
    }

    fun showAndFocusTopTab(params: JsonObject) {
        val fragment: DynamicViewFragment? = this.fragmentRef.get()
        if (fragment == null) {
            return
        }
        HandlerThreads.getHandler(0).post(object : Runnable {
            override fun run() {
                fragment.postGo2Top()
            }
        })
    }

    companion object {
    }
}
