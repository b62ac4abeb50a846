/*
 * Keeps an upper id in LiveData scoped to a FragmentActivity, so fragments sharing that activity
 * observe the same value.
 */
package com.galrator.tv.yst.player.vh

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DetailUpperViewModel : ViewModel() {

    val mid: MutableLiveData<String> = MutableLiveData()

    fun setUpperId(mid: String) {
        // postValue lets callers set the id off the main thread, and observers receive it later on
        // the main thread.
        this.mid.postValue(mid)
    }

    companion object {

        @JvmStatic
        operator fun get(activity: FragmentActivity): DetailUpperViewModel {
            val provider = ViewModelProvider(activity)
            return provider.get(DetailUpperViewModel::class.java)
        }
    }
}
