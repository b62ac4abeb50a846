package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * No fields, so this reply carries nothing.
 */
@Keep
@ClassMarker
class `OnEffectsPresent$Response`
