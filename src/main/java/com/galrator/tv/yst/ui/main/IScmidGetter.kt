/*
 * Returns a non-null scmid string for a context that may be null.
 */
package com.galrator.tv.yst.ui.main

import android.content.Context

interface IScmidGetter {
    fun getScmidFromMainActivity(context: Context?): String
}
