/*
 * Holds one shared PlayDatas value, a card list plus its current card, in a lazily created
 * singleton that is reached only through the companion's calls.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import com.galrator.tv.yst.api.AutoPlayCard

class DataHolder private constructor() {

    data class PlayDatas(
        val dataList: List<AutoPlayCard>,
        val currentData: AutoPlayCard
    )

    private var playDatas: PlayDatas? = null

    companion object {

        private var instance: DataHolder? = null

        private fun get(): DataHolder? {
            if (instance == null) {
                instance = DataHolder()
            }
            return instance
        }

        fun getData() = get()?.playDatas

        fun setData(playDatas: PlayDatas) {
            get()?.playDatas = playDatas
        }

        /**
         * Clears the data and drops the instance, so getData returns null until setData is called
         * again.
         */
        fun release() {
            instance?.playDatas = null
            instance = null
        }
    }
}
