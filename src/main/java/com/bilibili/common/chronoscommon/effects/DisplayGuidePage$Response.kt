package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * Empty body, so this reply has nothing to read.
 */
@Keep
@ClassMarker
class `DisplayGuidePage$Response`
