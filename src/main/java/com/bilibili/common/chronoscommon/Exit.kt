/*
 * Empty request type that a package sends under "Exit"; its handler closes the activity.
 */
package com.bilibili.common.chronoscommon

import androidx.annotation.Keep

import app.core.Invokable

class Exit {
    @Invokable(method = "Exit")
    @Keep
    class Request
}
