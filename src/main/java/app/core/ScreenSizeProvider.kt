/*
 * Returns the largest window bounds as width and height, packed into one Long through PackedSize;
 * it needs API level R.
 */
package app.core

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.getSystemService

@RequiresApi(Build.VERSION_CODES.R)
private object ScreenSizeProvider {

    fun getScreenSize(context: Context): Long = context.getSystemService<WindowManager>()!!
        .maximumWindowMetrics
        .bounds
        .run { PackedSize(width(), height()).data }

}
