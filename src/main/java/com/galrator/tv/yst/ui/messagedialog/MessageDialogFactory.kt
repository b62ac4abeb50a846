/*
 * Picks the dialog handle for a message by its style, and passes the VIP flag only to the ad
 * variant.
 */
package com.galrator.tv.yst.ui.messagedialog

import android.app.Activity

import app.core.AbsDialogHandle
import app.core.AdDialogHandle
import app.core.TaskDialogHandler

import java.lang.ref.WeakReference

class MessageDialogFactory {
    companion object {
        fun create(activityRef: WeakReference<Activity>, messageData: MessageItem,isVip:Boolean): AbsDialogHandle {
            // style is a nullable Int, so a message with no style takes the task dialog branch.
            return if (messageData.style == 1) {
                AdDialogHandle(activityRef, messageData, isVip)
            } else {
                TaskDialogHandler(activityRef, messageData)
            }
        }
    }
}
