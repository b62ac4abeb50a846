package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * No fields, so there is nothing to read from this reply.
 */
@Keep
@ClassMarker
class `PresentEffectsFailed$Response`
