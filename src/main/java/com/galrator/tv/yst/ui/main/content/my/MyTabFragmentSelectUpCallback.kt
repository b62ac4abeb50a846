/*
 * A no-op ILoadDataCallback that ignores both success and error.
 */
package com.galrator.tv.yst.ui.main.content.my

class MyTabFragmentSelectUpCallback: ILoadDataCallback {
    override fun loadSuccess(regionScenePage: String) {
    }

    override fun loadError() {}
}
