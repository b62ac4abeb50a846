package app.core

import android.graphics.Bitmap
import com.galrator.tv.yst.api.ActivityInfo

/**
 * Event-bus message to the home page's VIP sale panel: 1 fills it from activityInfo, 2 shows and
 * 3 hides it, 4 focuses its button, 5 sets its QR bitmap.
 */
class SaleEvent(
    val action: Int,
    val activityInfo: ActivityInfo? = null,
    val bitmap: Bitmap? = null,
)
