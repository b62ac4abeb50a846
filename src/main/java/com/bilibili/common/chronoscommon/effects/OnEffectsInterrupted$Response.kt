package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

/**
 * No fields, so nothing comes back with this reply.
 */
@Keep
@ClassMarker
class `OnEffectsInterrupted$Response`
