package tv.danmaku.biliplayerv2.service.core

import androidx.annotation.IntDef

/**
 * The audio filter (voice) mode of a media item: 0 none, 1 and 2 the two filters the voice menu
 * offers.
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class AudioFilterType
