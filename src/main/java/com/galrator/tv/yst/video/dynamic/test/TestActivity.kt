/*
 * Builds a dynamic booking card from a fixed JSON sample inside a plain white full-screen
 * activity. Once the activity is created, a coroutine parses the sample and wraps it together with
 * a title string. It then sets up the "yst-booking" template, turns the payload into a model and
 * passes that model to a dynamic context builder that also carries a "danmaku" JS bridge. The base
 * context passes through a hook before the activity uses it.
 */
package com.galrator.tv.yst.video.dynamic.test

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.core.DanmakuJsBridge
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.lib.tribe.core.internal.Hooks
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrator.tv.yst.video.dynamic.DynamicTemplateRegistry
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import java.lang.ref.WeakReference

class TestActivity : AppCompatActivity() {

    lateinit var frameLayout: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The white frame fills the window and is the activity's entire content view.
        frameLayout = FrameLayout(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@TestActivity, android.R.color.white))
        }
        setContentView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The block runs in lifecycleScope, so it is cancelled when the activity is destroyed, and
        // it suspends while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            val js =
                "{\"duration\":10000,\"online_time\":\"11-30 00:00\",\"booking_toast\":\"0人已预约\",\"booking_id\":371,\"booked\":false,\"booking_tp\":1,\"appear_type\":0,\"appear_point\":10,\"cover_img\":\"http://img.cdn.example/cover/sample-cover.png\",\"need_login_flag\":1}"
            val jsonElement =
                Objects.sGlobalGson.fromJson<JsonElement>(js, JsonElement::class.java)
            // A null parse result skips everything, while a parsed element that is not an object
            // makes asJsonObject throw.
            jsonElement?.asJsonObject?.let { json ->
                val extraJson = JsonObject().also {
                    it.add("extra", json)
                    it.addProperty(
                        "content",
                        "端午宅家跟练健身直播"
                    )
                }
                val key = "yst-booking"

                // The template is set up before the model is built, and the same key is also
                // passed to the bridge, so the three must match.
                DynamicTemplateRegistry.ensureTemplate(key)
                val data = extraJson.toString()

                // When buildModel returns null, no context is built.
                DynamicTemplateRegistry.buildModel(key, data, null)?.let {
                    DynamicViewHelper.createCommonDynamicContextBuilder(
                        this@TestActivity,
                        lifecycle,
                        it
                    ).addJsBridgeDelegate(
                        "danmaku",
                        DanmakuJsBridge(this@TestActivity, key, WeakReference(null))
                    ).build()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through Hooks.hookAttachContext before the superclass stores it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
