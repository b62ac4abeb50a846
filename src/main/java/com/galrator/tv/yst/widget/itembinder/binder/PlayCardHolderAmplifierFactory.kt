/*
 * Builds a new SpringCardAmplifier for one card holder on each invoke. It wires in setters for the
 * item view's scale and elevation and a 1.09 scale factor. It also adds a completion callback that
 * passes the holder to the optional listener.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.View
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier

@Suppress("ClassName") internal class PlayCardHolderAmplifierFactory(private val itemView: View, private val springPositiveCompleteListener: ((IndividualCardItemBinder.PlayCardHolder) -> Unit)?, val holder: IndividualCardItemBinder.PlayCardHolder) : () -> SpringCardAmplifier {
    override fun invoke(): SpringCardAmplifier = SpringCardAmplifier(
        PlayCardHolderSpringScale(itemView),
        PlayCardHolderSpringElevation(itemView),
        scaleXY = 1.09f,
        complete = PlayCardHolderSpringComplete(springPositiveCompleteListener, holder))
}
