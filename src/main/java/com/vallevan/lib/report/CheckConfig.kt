/*
 * Accepts check parameters and an ignore flag, but neither call stores or acts on them.
 */
package com.vallevan.lib.report

class CheckConfig {

    fun setParam(param: String, needStayAccount: Boolean? = null, needLog: Boolean? = null) {}

    fun setIgnore(ignore: Boolean?) {
    }

}
