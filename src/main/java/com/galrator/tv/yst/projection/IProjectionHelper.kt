/*
 * Contract for starting playback either from a cloud ProjectionBody or from a DLNA URL and name.
 */
package com.galrator.tv.yst.projection

import android.content.Context
import com.galrator.tv.yst.api.remote.ProjectionBody

interface IProjectionHelper {
    fun go2PlayByCloud(context: Context, body: ProjectionBody)
    fun go2PlayByDlna(context: Context, url: String, name: String)
}
