/*
 * Gathers the stages of one tribe bundle operation into a string map and sends it as one
 * infra.tribe.bundle event. Factory creates a new listener for each type, seeded with event_type.
 * Each callback stores its code, duration or bundle name under its own keys, and a repeat call
 * overwrites the earlier value.
 */
package com.galrator.tv.yst

import com.bilibili.lib.neuron.api.Neurons
import bl.un

class TribeEventListener(type: String): un {

    private val params:MutableMap<String, String> = mutableMapOf()

    init {
        params["event_type"] = type
    }

    override fun f() {
    }

    override fun j(code: Int, msg: String) {
        params["api_code"] = code.toString()
        params["api_msg"] = msg
    }

    override fun b(code: Int, duration: Long) {
        params["http_code"] = code.toString()
        params["http_duration"] = duration.toString()
    }

    override fun h(bundleName: String) {
        params["http_bundle"] = bundleName
    }

    override fun d(code: Int, duration: Long) {
        params["parse_code"] = code.toString()
        params["parse_duration"] = duration.toString()
    }

    override fun i(bundleName: String) {
        params["download_bundle"] = bundleName
    }

    override fun e(code: Int, duration: Long) {
        params["download_code"] = code.toString()
        params["download_duration"] = duration.toString()
    }

    override fun c(bundleName: String) {
        params["install_bundle"] = bundleName
    }

    override fun g(code: Int, duration: Long) {
        params["install_code"] = code.toString()
        params["install_duration"] = duration.toString()
    }

    /**
     * a() records the finish message, with a null throwable stored as an empty string. It then
     * sends params.toMap(), a copy, so later callbacks do not change the event already sent.
     */
    override fun a(msg: String, throwable: Throwable?) {
        params["finish_msg"] = msg
        params["finish_error"] = throwable?.toString() ?: ""
        Neurons.trackT(false, "infra.tribe.bundle", params.toMap()) { true }
    }

    class Factory: un.c {
        override fun a(type: String): un = TribeEventListener(type)
    }

}
