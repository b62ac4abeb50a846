/*
 * Empty request type sent to the package under "OnBackPressed" when a back press is consumed.
 */
package com.bilibili.common.chronoscommon

import androidx.annotation.Keep

import app.core.Invokable

class OnBackPressed {
    @Invokable(method = "OnBackPressed")
    @Keep
    class Request
}
