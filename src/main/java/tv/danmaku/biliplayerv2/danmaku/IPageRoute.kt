/*
 * Declares one call that opens a scheme string from a given Context.
 */
package tv.danmaku.biliplayerv2.danmaku

import android.content.Context

interface IPageRoute {

    fun gotoScheme(context: Context, scheme: String)
}
