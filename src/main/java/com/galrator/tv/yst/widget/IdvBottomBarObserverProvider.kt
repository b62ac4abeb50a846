/*
 * Builds a LiveData observer that sends each non-null InteractionDolby's following flag to the
 * bar's subscribe UI; null values are ignored.
 */
package com.galrator.tv.yst.widget

import androidx.lifecycle.Observer
import com.galrator.tv.yst.api.interactiondb.InteractionDolby

internal class IdvBottomBarObserverProvider(private val bar: IdvBottomBar): () -> Observer<InteractionDolby> {
    override fun invoke(): Observer<InteractionDolby> {
        return Observer {
            if (it != null) {
                bar.refreshSubscribeUI(it.isIs_following)
            }
        }
    }
}
