/*
 * Runs a named command with params against one device, reporting through optional callbacks.
 */
package com.bilibili.suiseiseki

import androidx.annotation.Keep

@Keep
interface CommandExecutor {
    fun execute(command:String,params:String,device:DeviceInfo,success:((data:Any)-> Unit)?,failed:((data:Any)-> Unit)?)
}
