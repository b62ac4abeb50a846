/*
 * Declares suspending checks that decide whether to show a channel return prompt: one takes
 * channel and stay strings, one serves the main screen.
 */
package com.vallevan.lib.tribe

import android.app.Application
import androidx.appcompat.app.AppCompatActivity

interface IChannelReturnHelper {


    suspend fun showChannelReturn(
        app: Application,
        mIsFromChannel: String?,
        mStay: String?,
        context: AppCompatActivity,
    ): Boolean?

    suspend fun showChannelReturnForMain(
        app: Application,
        context: AppCompatActivity,
    ): Boolean?
}
