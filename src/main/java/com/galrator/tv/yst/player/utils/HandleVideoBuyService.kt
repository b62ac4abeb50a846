/*
 * A callback for buy results. It holds the Activity through a WeakReference, so this reference
 * alone does not keep the Activity alive.
 */
package com.galrator.tv.yst.player.utils

import android.app.Activity
import java.lang.ref.WeakReference

interface HandleVideoBuyService {
    fun onActResult(actRef: WeakReference<Activity>, requestCode: Int, resultCode: Int)
}
