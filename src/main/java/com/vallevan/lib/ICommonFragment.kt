/*
 * Passes activity results to an implementer: request code, result code and a nullable Intent.
 */
package com.vallevan.lib

import android.content.Intent

interface ICommonFragment {
    fun onActResult(requestCode: Int, resultCode: Int, data: Intent?)
}
