/*
 * Handles clicks on views tagged with a MainHot.Label by opening MainActivity with the hot
 * category's tid as text.
 */
package com.galrator.tv.yst.ui.video

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.ui.main.MainActivity

class CategoryClickListener(
    private val activity: Activity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Views carrying any other tag are ignored.
        if (v.tag is MainHot.Label) {
            val categoryHot = CategoryManager.getCategoryHot()
            MainActivity.startWithCategory(activity, categoryHot?.tid.toString())
        }
    }
}
