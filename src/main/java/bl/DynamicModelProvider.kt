package bl

import com.bilibili.dynamicview2.DynamicModel
import com.galrator.tv.yst.ui.dynamicview.DynamicTemplateManager

/**
 * Dynamic-view model of a page template (style) with its data, from the process-wide template cache;
 * null while that template is not loaded.
 */
object DynamicModelProvider {
    fun getModel(data: String, style: String): DynamicModel? = DynamicTemplateManager.createModel(style, data)
}
