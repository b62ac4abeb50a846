package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * Empty reply with nothing to read.
 */
@Keep
@ClassMarker
class `OnPresentationModeChanged$Response`
