/*
 * Diffs two lists of autoplay cards for DiffUtil. Cards are the same item when their cardId
 * matches, and a matched card is unchanged when the videoId of its first cid entry is equal.
 */
package com.galrator.tv.yst.support.diffupdate

import com.galrator.tv.yst.api.AutoPlayCard

class FavUpdateCallback(oldList: List<AutoPlayCard>?, newList: List<AutoPlayCard>?) :
    BaseDiffCallback<AutoPlayCard>(oldList, newList) {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null list or card on both sides yields null == null, which counts as the same item.
        return oldList?.get(oldItemPosition)?.cardId == newList?.get(newItemPosition)?.cardId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.get(oldItemPosition)?.autoPlay?.cidList?.get(0)?.videoId ==
            newList?.get(newItemPosition)?.autoPlay?.cidList?.get(0)?.videoId
    }
}
