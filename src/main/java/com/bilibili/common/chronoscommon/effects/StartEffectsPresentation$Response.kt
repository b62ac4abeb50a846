package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * Empty reply with no payload to read.
 */
@Keep
@ClassMarker
class `StartEffectsPresentation$Response`
