/*
 * Declares an empty kept class, so it carries no fields.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class YstLeaveLiveParam {
}
