/*
 * Holds one BitmapFactory.Options instance shared by every user of this object.
 */
package app.core

import android.graphics.BitmapFactory

object SharedBitmapOptions {
    val options = BitmapFactory.Options()
}
