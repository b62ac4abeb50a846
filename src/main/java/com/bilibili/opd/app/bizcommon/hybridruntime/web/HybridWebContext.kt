/*
 * Acts as an activity presenter for a hybrid web page that reports its constructor URL as the page
 * URI, the wrapped context as host activity and a random identifier as page name. Navigation,
 * results, lifecycle callbacks and key events reach only logCall, whose body is empty, so they
 * have no effect. toJson and getSession return null, isActive always returns true, and attach
 * returns this instance rather than taking state from the source.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityContextWrapper.ActivityCallbacks
import app.core.BaseActivityPresenter
import app.core.JsBridgeCallHandlerAbility.KeyEventThrower
import com.alibaba.fastjson.JSONObject
import java.util.UUID

class HybridWebContext(
    context: Context?,
    private val moduleName: String,
    private val url: String
) : BaseActivityPresenter(context) {

    /**
     * Generated on the first getPageName call and then reused, so the page name stays fixed for
     * one instance but differs between instances.
     */
    private val identifier: String by lazy { UUID.randomUUID().toString() }

    private fun logCall(funName: String) {
    }

    override fun getUri(): Uri? {
        logCall("getCurUri")
        val parse = Uri.parse(url)
        // Opaque URIs such as "mailto:a@b" are not hierarchical, so they yield null instead of a
        // Uri.
        return if (parse.isHierarchical) parse else null
    }

    override fun getHostActivity(): AppCompatActivity? {
        logCall("getActivity")
        // Returns null when the base context is not an AppCompatActivity, for example an
        // application context.
        return baseContext as? AppCompatActivity
    }

    override fun getPageName(): String {
        return identifier
    }

    override fun openUri(url: Uri?, isKaleoSchemaUri: Boolean) {
        logCall("loadNewUrl")
    }

    override fun toJson(): JSONObject? {
        logCall("getExtraInfoContainerInfo")
        return null
    }

    override fun isActive(): Boolean {
        logCall("checkLifecycle")
        return true
    }

    override fun getReporter(): KeyEventThrower {
        logCall("getFocusChangedHandler")
        // The returned handler ignores every key event it receives.
        return KeyEventThrower { keyCode, _ ->
            logCall("getFocusChangedHandler fake throwKeyEvent received  keyCode:$keyCode")
        }
    }

    override fun getSession(): Any? {
        logCall("getAttachOwner")
        return null
    }

    override fun addCallbacks(listener: ActivityCallbacks?) {
        logCall("registerLifecycleListener")
    }

    override fun onResult(resultCode: Int, intent: Intent?) {
        logCall("setResult")
    }

    override fun startIntent(intent: Intent?, requestCode: Int) {
        logCall("startActivityForResult")
    }

    override fun removeCallbacks(listener: ActivityCallbacks?) {
        logCall("unregisterLifecycleListener")
    }

    override fun attach(source: BaseActivityPresenter?): BaseActivityPresenter {
        logCall("copyLegacy. this HybridWebContext will do nothing !!!")
        return this
    }
}
