/*
 * Function object that sets ignore to true on each CheckConfig it receives.
 */
package com.galrator.tv.yst.ui.web

import com.vallevan.lib.report.CheckConfig

internal object ReportIgnoreConfigurer : (CheckConfig) -> Unit {
    override fun invoke(it: CheckConfig) {
        it.setIgnore(true)
    }

}
