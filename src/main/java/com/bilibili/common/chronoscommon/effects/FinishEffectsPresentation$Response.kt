package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * No fields, so this reply carries no data.
 */
@Keep
@ClassMarker
class `FinishEffectsPresentation$Response`
