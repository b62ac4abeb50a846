package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * Empty reply class with no fields to read.
 */
@Keep
@ClassMarker
class `OnEffectsMaterialChanged$Response`
