/*
 * Data holder for an activity's result code, a message and an optional result Intent.
 */
package app.core

import android.content.Intent

data class ActivityResult(
    val resultCode: Int,
    val message: String,
    val data: Intent?
)
