/*
 * Holds a replaceable logger, which starts as DefaultSVGALogImp, and an enable flag, which starts
 * false; both setters return the object so calls can be chained.
 */
package com.opensource.svgaplayer.utils.log

import app.core.DefaultSVGALogImp
import app.core.SVGALogImp

object SVGALogger {

    private var logEnabled: Boolean = false

    private var logger: SVGALogImp? = DefaultSVGALogImp()

    fun getSVGALogger(): SVGALogImp? = logger

    fun injectSVGALoggerImp(logImp: SVGALogImp): SVGALogger {
        logger = logImp
        return this
    }

    fun isLogEnabled(): Boolean {
        return logEnabled
    }

    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        logEnabled = isEnabled
        return this
    }

}
