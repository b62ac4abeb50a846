package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * No fields, so this reply has nothing to read.
 */
@Keep
@ClassMarker
class `PrepareEffectsFailed$Response`
