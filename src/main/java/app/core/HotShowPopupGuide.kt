package app.core

import com.galrator.tv.yst.ui.individuation.beginner.HotShowPopupGuideModel

/**
 * Config of the hot-show refresh popup. The tree names no config key for it, so the model is
 * null and the popup stays off.
 */
class HotShowPopupGuide {
    val model: HotShowPopupGuideModel? = null
}
