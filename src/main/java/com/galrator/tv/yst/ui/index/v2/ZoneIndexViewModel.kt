package com.galrator.tv.yst.ui.index.v2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galrator.tv.yst.api.AutoPlayCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ZoneIndexViewModel : ViewModel() {
    companion object {
        @JvmStatic
        fun forActivity(activity: FragmentActivity): ZoneIndexViewModel {
            // Scoped to the activity's ViewModelStore: repeated calls with the same activity
            // return the same instance until that activity is finished.
            return ViewModelProvider(activity).get(ZoneIndexViewModel::class.java)
        }
    }

    val channelLive = MutableLiveData<String>()
    val columnIndexLive = MutableLiveData<Int>()
    val playCardLive = MutableLiveData<AutoPlayCard>()
    val focusCardLive = MutableLiveData<AutoPlayCard>()
    val rowIndexLive = MutableLiveData<Int>()

    /**
     * Starts as an empty string; a StateFlow keeps only the latest value and does not re-deliver a
     * value equal to the current one.
     */
    private val copyRightFlow = MutableStateFlow("")
    val copyRightState: StateFlow<String> = copyRightFlow

    fun setChannel(channel: String) {
        channelLive.value = channel
    }

    fun setFocusCard(playCard: AutoPlayCard) {
        focusCardLive.value = playCard
    }

    fun setPlayCard(playCard: AutoPlayCard) {
        playCardLive.value = playCard
    }

    fun emitCopyRight(hasCopyRight: String) {
        // Runs in viewModelScope, so once the ViewModel is cleared the launch is cancelled and
        // nothing is emitted.
        viewModelScope.launch {
            copyRightFlow.emit(hasCopyRight)
        }
    }

    fun setRowIndex(i: Int) {
        rowIndexLive.value = i
    }

    fun setColumnIndex(i: Int) {
        columnIndexLive.value = i
    }
}
