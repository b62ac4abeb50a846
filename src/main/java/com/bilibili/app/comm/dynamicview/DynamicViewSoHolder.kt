package com.bilibili.app.comm.dynamicview

import java.io.File

/**
 * Holds the JS engine library file that the dynamic view loads; null until one was set.
 */
object DynamicViewSoHolder {
    private var jsSoFile: File? = null

    @JvmStatic
    fun setJsSoFile(file: File?) {
        jsSoFile = file
    }

    @JvmStatic
    fun getJsSoFile(): File? = jsSoFile
}
