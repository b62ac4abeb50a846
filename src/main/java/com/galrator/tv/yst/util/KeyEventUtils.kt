package com.galrator.tv.yst.util

import android.view.KeyEvent

/**
 * 返回键
 */
fun KeyEvent.isBackKey(): Boolean = keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE

/**
 * 确认键
 */
fun KeyEvent.isConfirmKey(): Boolean = keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER

/**
 * 音量键
 */
fun KeyEvent.isVolumeKey(): Boolean = keyCode == KeyEvent.KEYCODE_VOLUME_UP
        || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
