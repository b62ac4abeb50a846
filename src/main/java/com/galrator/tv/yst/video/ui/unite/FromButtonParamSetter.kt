/*
 * Sets from_button to "1" in a parameter map, overwriting any earlier value.
 */
package com.galrator.tv.yst.video.ui.unite

internal object FromButtonParamSetter : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        map["from_button"] = "1"
    }
}
