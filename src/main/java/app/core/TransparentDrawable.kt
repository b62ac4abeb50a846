package app.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Draws nothing. An image request's default overlay: while it is set, the view's own overlay is
 * left as it is (an explicit null clears it).
 */
class TransparentDrawable : ColorDrawable(Color.TRANSPARENT)
