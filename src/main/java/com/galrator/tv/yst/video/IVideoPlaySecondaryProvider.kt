/*
 * Creates a secondary playback object bound to a given primary.
 */
package com.galrator.tv.yst.video

import com.galrator.tv.yst.player.secondary.IVideoPrimary

interface IVideoPlaySecondaryProvider {
    fun create(primary: IVideoPrimary): IVideoPlaySecondary
}
