/*
 * Declares clear, doBiliCall and showDialog; the DialogListener defaults to null, so Kotlin
 * callers may omit it.
 */
package com.vallevan.lib.tribe

import android.app.Activity

interface ITokenFailureHandling {

    fun clear()

    fun doBiliCall()

    fun showDialog(activity: Activity?, title: String, content: String, listener: DialogListener? = null)
}
