package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker

@Keep
@ClassMarker
class `AnswerCurtainCall$Response`
