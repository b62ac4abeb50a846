/*
 * Wraps one required, read-only chapter_guide flag that is fixed at construction.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class FeatureListsParam(val chapter_guide: Boolean) {
}
