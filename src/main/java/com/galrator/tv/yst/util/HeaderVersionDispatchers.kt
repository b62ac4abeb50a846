/*
 * Exposes the dispatcher singleton as a top-level property, which Java reaches as
 * HeaderVersionDispatchers.getDispatcher().
 */
@file:JvmName("HeaderVersionDispatchers")

package com.galrator.tv.yst.util

import com.vallevan.lib.tribe.IHeaderVersion

val dispatcher: IHeaderVersion
    get() = HeaderVersionDispatcher.getInstance()
