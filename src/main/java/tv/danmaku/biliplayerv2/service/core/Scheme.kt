package tv.danmaku.biliplayerv2.service.core

import androidx.annotation.IntDef

/**
 * Where a media item's stream comes from, as MediaItemParams tells the engine: 0 unset (the item
 * transformer decides from the resource), 1 live, 2 on demand, 3 clip, 5 downloaded file.
 */
@IntDef(0, 1, 2, 3, 5)
@Retention(AnnotationRetention.SOURCE)
annotation class Scheme
