/*
 * Keeps one screen-off ad controller at file level, which any caller can read or replace.
 */
@file:JvmName("IScreenOffAdControlKt")

package com.galrator.tv.yst.support.ad

private var controller: IScreenOffAdControl? = null

var screenOffAdController: IScreenOffAdControl?
    get() = controller
    set(value) { controller = value }
