/*
 * Shortcut for a ResponseResultCallback whose body is a GeneralResponse wrapping T.
 */
package com.vallevan.lib.network

import com.bilibili.okretro.GeneralResponse

abstract class DataResultCallback<T> : ResponseResultCallback<GeneralResponse<T>, T>()
