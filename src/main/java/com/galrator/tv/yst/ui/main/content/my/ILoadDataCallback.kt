/*
 * Receives loaded JSON as a string; errors are ignored unless overridden.
 */
package com.galrator.tv.yst.ui.main.content.my

interface ILoadDataCallback {
    fun loadSuccess(jsonData: String)
    fun loadError() {

    }
}
