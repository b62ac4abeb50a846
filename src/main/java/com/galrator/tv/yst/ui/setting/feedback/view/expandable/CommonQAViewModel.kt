/*
 * Holds help page data parsed from a Bundle and turns it into list items through HelpItemBuilder.
 * parseBundle must run first, otherwise the builder receives null.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import android.app.Application
import android.os.Bundle
import app.core.HelpItemBuilder
import app.core.ValueHolder4
import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.util.parseObject

class CommonQAViewModel(app: Application) : BaseViewModel(app) {

    var helpPageData: HelpPageViewData? = null
        private set

    fun parseBundle(bundle: Bundle?) {
        // Reads the string under "data" and parses it into HelpPageViewData; each call replaces
        // the previous value.
        helpPageData = BundleUtil.getString(
            bundle,
            "data"
        ).parseObject(HelpPageViewData::class.java)
    }

    fun buildItems(): List<ValueHolder4> = HelpItemBuilder().buildItems(helpPageData)
}
